// Stand-in for Forge's SimpleChannel: written from this mod's calls, not the real implementation.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * A channel of registered message types. Sending encodes the message into bytes, decodes a fresh
 * copy from them and runs the registered handler with it, as the receiving side would.
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Registration<?>> byType = new HashMap<>();
    private final Map<Integer, Registration<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(this, type, id);
    }

    /** Sends to the target's client (the one client of this process), whose handler runs at once. */
    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // The target is never read: every message goes to this process's client, whereas Forge
        // sends over the connection of the target's player.
        Registration<M> reg = (Registration<M>) byType.get(message.getClass());
        if (reg == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130130_(reg.id);
        reg.encoder.accept(message, buf);
        // With no client running there is no one to receive it.
        if (Minecraft.m_91087_() == null) return;
        Registration<M> received = (Registration<M>) byId.get(buf.m_130242_());
        M decoded = received.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context();
        received.consumer.accept(decoded, () -> context);
    }

    private record Registration<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                   BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(SimpleChannel channel, Class<M> type, int id) {
            this.channel = channel;
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /** The handler runs as queued main-thread work, and the packet counts as handled. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.consumer = (msg, ctx) -> {
                ctx.get().enqueueWork(() -> handler.accept(msg, ctx));
                ctx.get().setPacketHandled(true);
            };
            return this;
        }

        public void add() {
            Registration<M> reg = new Registration<>(id, encoder, decoder, consumer);
            if (channel.byId.putIfAbsent(id, reg) != null) {
                throw new IllegalStateException("Duplicate message id " + id + " on channel " + channel.name);
            }
            channel.byType.put(type, reg);
        }
    }
}
