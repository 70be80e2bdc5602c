/*
 * Forge version of the command sender: it wraps the command text and the hand in a
 * ModelSpawnPacket and sends it on the mod's channel to the server.
 */
package com.syvoto.bdspawneggs.client;

import com.syvoto.bdspawneggs.network.ModelSpawnPacket;
import com.syvoto.bdspawneggs.platform.services.ICommandSender;

import net.minecraft.world.InteractionHand;
import net.minecraftforge.network.PacketDistributor;

public class ForgeCommandSender implements ICommandSender {

    @Override
    public void send(String command, InteractionHand hand) {
        ModelSpawnPacket.CHANNEL.send(new ModelSpawnPacket(command, hand),
                PacketDistributor.SERVER.noArg());
    }
}
