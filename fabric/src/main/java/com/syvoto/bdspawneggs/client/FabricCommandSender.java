package com.syvoto.bdspawneggs.client;

import com.syvoto.bdspawneggs.network.ModelSpawnPayload;
import com.syvoto.bdspawneggs.platform.services.ICommandSender;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;

public class FabricCommandSender implements ICommandSender {
    @Override
    public void send(String command, class_1268 hand) {
        // Sends command and hand to the server; ModelSpawnPayload must be registered beforehand or
        // sending fails.
        ClientPlayNetworking.send(new ModelSpawnPayload(command, hand));
    }
}
