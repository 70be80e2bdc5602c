package com.syvoto.bdspawneggs.item;

import net.minecraft.world.item.Item;

/**
 * Turns models: on a model's hitbox through MixinPlayer.
 */
public class ModelDebugStickItem extends Item {

    public ModelDebugStickItem(Item.Properties properties) {
        super(properties);
    }
}
