package com.syvoto.bdspawneggs.platform;

import com.syvoto.bdspawneggs.platform.services.IEntityLoadHandler;

import java.util.function.BiConsumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/**
 * Adapts the entity-load hook to the NeoForge EntityJoinLevelEvent on the game event bus. Each
 * call to register adds its own listener, so registering twice runs the callback twice per entity.
 */
public class NeoForgeEntityLoadHandler implements IEntityLoadHandler {
    @Override
    public void register(BiConsumer<Entity, ServerLevel> onLoad) {
        NeoForge.EVENT_BUS.addListener(
            (EntityJoinLevelEvent event) -> {
                // Client-level joins are dropped, and the ServerLevel pattern match supplies the
                // typed level that the callback expects.
                if (!event.getLevel().isClientSide()) {
                    if (event.getLevel() instanceof ServerLevel serverLevel) {
                        onLoad.accept(event.getEntity(), serverLevel);
                    }
                }
            }
        );
    }
}
