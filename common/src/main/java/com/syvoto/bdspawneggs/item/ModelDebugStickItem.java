/*
 * Lets the debug stick turn a model by clicking a block: on the server side it hands the player
 * and the exact click point to ModelSpawner.rotateModel, and reports success only when that call
 * says a model was turned.
 */
package com.syvoto.bdspawneggs.item;

import com.syvoto.bdspawneggs.spawn.ModelSpawner;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

/**
 * Turns models: on a model's hitbox through MixinPlayer, on a block the model nearest the click.
 */
public class ModelDebugStickItem extends Item {

    public ModelDebugStickItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Client-side calls always pass, so the turn happens once, on the server. A player that is
        // not a ServerPlayer also passes, and so does a false result from rotateModel, which
        // leaves the click to normal block handling.
        if (!context.getLevel().isClientSide && context.getPlayer() instanceof ServerPlayer serverPlayer
                && ModelSpawner.rotateModel(serverPlayer, context.getClickLocation())) {
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }
}
