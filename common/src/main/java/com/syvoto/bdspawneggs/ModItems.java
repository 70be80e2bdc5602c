/*
 * Creates the mod's two items once, when the class loads, and registers them in the item registry
 * under the mod's namespace.
 */
package com.syvoto.bdspawneggs;

import com.syvoto.bdspawneggs.item.ModelDebugStickItem;
import com.syvoto.bdspawneggs.item.ModelSpawnEggItem;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ModItems {

    /**
     * The egg stacks to one, so each egg is its own stack and carries its own custom data.
     */
    public static final Item MODEL_EGG = new ModelSpawnEggItem(
            new Item.Properties().stacksTo(1));

    public static final Item DEBUG_STICK = new ModelDebugStickItem(
            new Item.Properties());

    /**
     * The egg's id becomes bdspawneggs:model_egg and the stick's becomes
     * bdspawneggs:model_debug_stick.
     */
    public static void register() {
        Registry.register(BuiltInRegistries.ITEM,
                ResourceLocation.fromNamespaceAndPath(Constants.MOD_ID, "model_egg"),
                MODEL_EGG);
        Registry.register(BuiltInRegistries.ITEM,
                ResourceLocation.fromNamespaceAndPath(Constants.MOD_ID, "model_debug_stick"),
                DEBUG_STICK);
    }
}
