/*
 * Sends a command string and the hand used, wrapped in one payload, from the client to the server
 * through Fabric networking.
 */
package com.syvoto.bdspawneggs.client;

import com.syvoto.bdspawneggs.network.ModelSpawnPayload;
import com.syvoto.bdspawneggs.platform.services.ICommandSender;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.world.InteractionHand;

public class FabricCommandSender implements ICommandSender {
    @Override
    public void send(String command, InteractionHand hand) {
        // Builds a new payload per call; nothing is buffered locally.
        ClientPlayNetworking.send(new ModelSpawnPayload(command, hand));
    }
}
