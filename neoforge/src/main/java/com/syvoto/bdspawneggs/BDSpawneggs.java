/*
 * Serves as the NeoForge entry point for the mod id; when constructed, it logs a startup line and
 * runs CommonClass.init.
 */
package com.syvoto.bdspawneggs;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(Constants.MOD_ID)
public class BDSpawneggs {

    public BDSpawneggs(IEventBus eventBus) {
        Constants.LOG.info("Hello NeoForge world!");
        CommonClass.init();
    }
}
