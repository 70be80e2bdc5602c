// Stand-in for Forge's SimpleChannel: carries a message from client to server as bytes, handled on the server thread.
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SimpleChannel {
    private final Map<Class<?>, Consumer<Object>> messages = new HashMap<>();

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(type);
    }

    /**
     * Ignores the target and delivers at once, encoding then decoding in the same call; Forge
     * sends over the connection.
     */
    public void send(Object msg, PacketDistributor target) {
        messages.get(msg.getClass()).accept(msg);
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, CustomPayloadEvent.Context> consumer;

        MessageBuilder(Class<M> type) {
            this.type = type;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, CustomPayloadEvent.Context> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            messages.put(type, msg -> {
                FriendlyByteBuf buf = new FriendlyByteBuf();
                encoder.accept(type.cast(msg), buf);
                M received = decoder.apply(buf);
                MinecraftServer server = Minecraft.getInstance().getSingleplayerServer();
                // The sender is always the overworld's first player, and an empty player list
                // throws.
                server.execute(() -> consumer.accept(received, new CustomPayloadEvent.Context(server.overworld().players().get(0))));
            });
        }
    }
}
