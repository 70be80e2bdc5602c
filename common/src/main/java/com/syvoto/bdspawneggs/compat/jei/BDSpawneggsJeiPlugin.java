/*
 * Registers the mod with JEI under the id bdspawneggs:jei_plugin and overrides only that id.
 */
package com.syvoto.bdspawneggs.compat.jei;

import com.syvoto.bdspawneggs.Constants;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;

import net.minecraft.resources.ResourceLocation;

@JeiPlugin
public class BDSpawneggsJeiPlugin implements IModPlugin {

    @Override
    public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath(Constants.MOD_ID, "jei_plugin");
    }
}
