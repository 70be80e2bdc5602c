package com.syvoto.bdspawneggs.platform.services;

import java.util.function.BiConsumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/**
 * Platform hook for receiving each entity that loads into a server level, together with that
 * level.
 */
public interface IEntityLoadHandler {
    void register(BiConsumer<Entity, ServerLevel> onLoad);
}
