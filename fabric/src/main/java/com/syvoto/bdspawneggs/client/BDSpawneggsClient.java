/*
 * Fabric client entry point; its client initialization does nothing.
 */
package com.syvoto.bdspawneggs.client;

import net.fabricmc.api.ClientModInitializer;

public class BDSpawneggsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
    }
}
