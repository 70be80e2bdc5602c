/*
 * Builds one creative tab holding the model egg and the debug stick, with the egg as its icon, and
 * registers it in the creative tab registry.
 */
package com.syvoto.bdspawneggs;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ModCreativeTabs {

    /**
     * The icon and the contents are given as lambdas, so ModItems is read only when the tab is
     * drawn or filled, not when this class loads.
     */
    public static final CreativeModeTab BD_SPAWN_EGGS_TAB = CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
            .title(Component.translatable("itemGroup.bdspawneggs"))
            .icon(() -> new ItemStack(ModItems.MODEL_EGG))
            .displayItems((parameters, output) -> {
                output.accept(ModItems.MODEL_EGG);
                output.accept(ModItems.DEBUG_STICK);
            })
            .build();

    /**
     * The id uses the mod id as both namespace and path, giving bdspawneggs:bdspawneggs.
     */
    public static void register() {
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB,
                ResourceLocation.fromNamespaceAndPath(Constants.MOD_ID, Constants.MOD_ID),
                BD_SPAWN_EGGS_TAB);
    }
}
