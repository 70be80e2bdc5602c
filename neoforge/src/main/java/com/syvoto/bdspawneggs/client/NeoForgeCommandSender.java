/*
 * Sends commands for NeoForge clients: it wraps the command and the hand in a ModelSpawnPayload
 * and sends it to the server.
 */
package com.syvoto.bdspawneggs.client;

import com.syvoto.bdspawneggs.network.ModelSpawnPayload;
import com.syvoto.bdspawneggs.platform.services.ICommandSender;

import net.minecraft.world.InteractionHand;
import net.neoforged.neoforge.network.PacketDistributor;

public class NeoForgeCommandSender implements ICommandSender {

    @Override
    public void send(String command, InteractionHand hand) {
        PacketDistributor.sendToServer(new ModelSpawnPayload(command, hand));
    }
}
