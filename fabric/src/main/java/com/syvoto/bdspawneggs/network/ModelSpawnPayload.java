/*
 * Client-to-server message with the summon command typed for an egg and the hand holding that egg.
 * TYPE names it bdspawneggs:model_spawn, and STREAM_CODEC writes the command as a UTF string
 * followed by the hand as one byte.
 */
package com.syvoto.bdspawneggs.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;

public record ModelSpawnPayload(String command, InteractionHand hand) implements CustomPacketPayload {

    public static final Type<ModelSpawnPayload> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("bdspawneggs", "model_spawn")
    );

    public static final StreamCodec<FriendlyByteBuf, ModelSpawnPayload> STREAM_CODEC = StreamCodec.of(
        (buf, payload) -> {
            buf.writeUtf(payload.command);
            // The hand travels as its enum ordinal, MAIN_HAND 0 and OFF_HAND 1, and the decoder
            // indexes InteractionHand.values() with that byte, so both sides must share the enum's
            // order.
            buf.writeByte(payload.hand.ordinal());
        },
        (buf) -> new ModelSpawnPayload(buf.readUtf(), InteractionHand.values()[buf.readByte()])
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
