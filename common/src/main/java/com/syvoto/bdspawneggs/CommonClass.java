package com.syvoto.bdspawneggs;

import com.syvoto.bdspawneggs.config.ModConfig;

/**
 * Shared setup that every loader's entry class runs once at start.
 */
public class CommonClass {

    public static void init() {
        ModConfig.load();
        ModItems.register();
        ModCreativeTabs.register();
    }
}
