/*
 * Forge mod entry point; constructing it logs a greeting, then calls CommonClass.init.
 */
package com.syvoto.bdspawneggs;

import net.minecraftforge.fml.common.Mod;

@Mod("bdspawneggs")
public class BDSpawneggs {

    public BDSpawneggs() {
        Constants.LOG.info("Hello Forge world!");
        CommonClass.init();
    }
}
