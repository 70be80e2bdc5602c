/*
 * Carries a typed command and the hand used from client to server, where it starts a model spawn.
 * The record is encoded by a stream codec, and a mod-bus registrar binds it as a play-phase,
 * client-to-server payload whose handler defers to ModelSpawner on the server thread.
 */
package com.syvoto.bdspawneggs.network;

import com.syvoto.bdspawneggs.spawn.ModelSpawner;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public record ModelSpawnPayload(String command, InteractionHand hand) implements CustomPacketPayload {

    /**
     * The identifier bdspawneggs:model_spawn must match on both sides for the payload to be routed
     * to this handler.
     */
    public static final Type<ModelSpawnPayload> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("bdspawneggs", "model_spawn")
    );

    /**
     * Encoding writes the command string and then the hand ordinal as one byte; decoding must read
     * in the same order, so MAIN_HAND travels as 0 and OFF_HAND as 1.
     */
    public static final StreamCodec<FriendlyByteBuf, ModelSpawnPayload> STREAM_CODEC = StreamCodec.of(
        (buf, payload) -> {
            buf.writeUtf(payload.command);
            buf.writeByte(payload.hand.ordinal());
        },
        (buf) -> new ModelSpawnPayload(buf.readUtf(), InteractionHand.values()[buf.readByte()])
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    @EventBusSubscriber(modid = "bdspawneggs", bus = EventBusSubscriber.Bus.MOD)
    public static class Registrar {
        @SubscribeEvent
        public static void register(RegisterPayloadHandlersEvent event) {
            // The registrar is versioned "1", which both sides must agree on for the channel to be
            // accepted.
            final PayloadRegistrar registrar = event.registrar("1");
            registrar.playToServer(
                TYPE,
                STREAM_CODEC,
                Registrar::handle
            );
        }

        private static void handle(final ModelSpawnPayload data, final IPayloadContext context) {
            // Work is enqueued so that spawning runs on the main server thread rather than the
            // network thread the packet arrives on.
            context.enqueueWork(() -> {
                Player sender = context.player();
                // The sender is checked as a ServerPlayer because ModelSpawner.spawn requires one.
                if (sender instanceof ServerPlayer serverPlayer) {
                    ModelSpawner.spawn(serverPlayer, data.hand(), data.command());
                }
            });
        }
    }
}
