/*
 * A message sent from client to server that carries a command string and a hand. The channel is
 * built once in a static field. During common setup, Registrar adds this class to the channel with
 * message id 0 and the encode, decode and handle functions. On the server, handle runs on the main
 * thread and passes the sending player, the hand and the command to ModelSpawner.spawn.
 */
package com.syvoto.bdspawneggs.network;

import com.syvoto.bdspawneggs.spawn.ModelSpawner;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.Channel;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.SimpleChannel;

public class ModelSpawnPacket {

    /**
     * Client and server must use the same number, because the channel accepts only an exact
     * version match.
     */
    private static final int PROTOCOL_VERSION = 1;

    public static final SimpleChannel CHANNEL =
            ChannelBuilder.named(ResourceLocation.fromNamespaceAndPath("bdspawneggs", "main"))
                    .networkProtocolVersion(PROTOCOL_VERSION)
                    .acceptedVersions(Channel.VersionTest.exact(PROTOCOL_VERSION))
                    .simpleChannel();

    // Next message id handed out when registering on the channel
    private static int id = 0;

    private final String command;
    private final InteractionHand hand;

    public ModelSpawnPacket(String command, InteractionHand hand) {
        this.command = command;
        this.hand = hand;
    }

    public static void encode(ModelSpawnPacket msg, FriendlyByteBuf buf) {
        buf.writeUtf(msg.command);
        // The hand goes out as its enum ordinal in one byte, for example 1 for OFF_HAND. decode
        // reads the string first and then this byte, and uses the byte as an index into values(),
        // so the write order must stay the same.
        buf.writeByte(msg.hand.ordinal());
    }

    public static ModelSpawnPacket decode(FriendlyByteBuf buf) {
        return new ModelSpawnPacket(buf.readUtf(), InteractionHand.values()[buf.readByte()]);
    }

    public static void handle(ModelSpawnPacket msg, CustomPayloadEvent.Context ctx) {
        ServerPlayer player = ctx.getSender();
        // Nothing spawns unless the context has a sending player.
        if (player != null) {
            ModelSpawner.spawn(player, msg.hand, msg.command);
        }
    }

    @Mod.EventBusSubscriber(modid = "bdspawneggs", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class Registrar {

        @SubscribeEvent
        public static void onCommonSetup(FMLCommonSetupEvent event) {
            CHANNEL.messageBuilder(ModelSpawnPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                    .encoder(ModelSpawnPacket::encode)
                    .decoder(ModelSpawnPacket::decode)
                    .consumerMainThread(ModelSpawnPacket::handle)
                    .add();
        }
    }
}
