// Stand-in for NeoForge's PacketDistributor: singleplayer, so a payload to the server is handled at once.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        // Unlike NeoForge, this skips the network: the first overworld player's handler runs at
        // once.
        ServerPlayer player = Minecraft.getInstance().getSingleplayerServer().overworld().players().get(0);
        PayloadRegistrar.TO_SERVER.get(payload.type()).accept(payload, new Context(player));
    }

    private record Context(ServerPlayer player) implements IPayloadContext {
        public void enqueueWork(Runnable task) {
            player.serverLevel().getServer().execute(task);
        }
    }
}
