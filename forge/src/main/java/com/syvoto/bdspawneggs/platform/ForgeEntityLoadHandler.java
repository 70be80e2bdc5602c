/*
 * Forge version of the entity-load hook: each register call adds a listener on the Forge event bus
 * for entities joining a level, and it passes the entity and the level to the callback only when
 * the level is server-side.
 */
package com.syvoto.bdspawneggs.platform;

import com.syvoto.bdspawneggs.platform.services.IEntityLoadHandler;

import java.util.function.BiConsumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class ForgeEntityLoadHandler implements IEntityLoadHandler {

    @Override
    public void register(BiConsumer<Entity, ServerLevel> onLoad) {
        MinecraftForge.EVENT_BUS.addListener((EntityJoinLevelEvent event) -> {
            if (!event.getLevel().isClientSide() && event.getLevel() instanceof ServerLevel serverLevel) {
                onLoad.accept(event.getEntity(), serverLevel);
            }
        });
    }
}
