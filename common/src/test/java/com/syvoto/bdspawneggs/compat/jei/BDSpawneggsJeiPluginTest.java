/*
 * Checks that the JEI plugin class carries the runtime annotation JEI scans for, and that a
 * directly built instance reports the id bdspawneggs:jei_plugin.
 */
package com.syvoto.bdspawneggs.compat.jei;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;

import org.junit.jupiter.api.Test;

class BDSpawneggsJeiPluginTest {

    @Test
    void jeiFindsPluginByAnnotationAndUid() {
        assertTrue(BDSpawneggsJeiPlugin.class.isAnnotationPresent(JeiPlugin.class));
        IModPlugin plugin = new BDSpawneggsJeiPlugin();
        assertEquals("bdspawneggs:jei_plugin", plugin.getPluginUid().toString());
    }
}
