/*
 * Fabric's main entrypoint: runs the shared setup, then registers the codec of the model-spawn
 * payload and a server receiver for it. The receiver spawns a model for the sending player, using
 * the hand and command the payload carries.
 */
package com.syvoto.bdspawneggs;

import com.syvoto.bdspawneggs.network.ModelSpawnPayload;
import com.syvoto.bdspawneggs.spawn.ModelSpawner;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public class BDSpawneggs implements ModInitializer {

    @Override
    public void onInitialize() {
        Constants.LOG.info("Hello Fabric world!");
        CommonClass.init();
        // FabricCommandSender sends this payload; the spawn runs on the server thread.
        PayloadTypeRegistry.playC2S().register(ModelSpawnPayload.TYPE, ModelSpawnPayload.STREAM_CODEC);
        // The receiver only queues the work through server.execute, so ModelSpawner.spawn runs on
        // the server thread and never inside the network callback.
        ServerPlayNetworking.registerGlobalReceiver(ModelSpawnPayload.TYPE, (payload, context) ->
                context.server().execute(() -> ModelSpawner.spawn(context.player(), payload.hand(), payload.command())));
    }
}
