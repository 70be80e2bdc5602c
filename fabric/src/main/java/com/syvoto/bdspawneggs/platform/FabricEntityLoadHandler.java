/*
 * Forwards Fabric's server entity load event to a shared callback taking the entity and its server
 * level.
 */
package com.syvoto.bdspawneggs.platform;

import com.syvoto.bdspawneggs.platform.services.IEntityLoadHandler;

import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.server.level.ServerLevel;

/**
 * Fabric implementation of entity load handler.
 */
public class FabricEntityLoadHandler implements IEntityLoadHandler {
    @Override
    public void register(BiConsumer<Entity, ServerLevel> onLoad) {
        // Each register call adds another listener, so registering twice invokes onLoad twice per
        // loaded entity.
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // The Fabric world argument becomes the level.
            onLoad.accept(entity, world);
        });
    }
}
