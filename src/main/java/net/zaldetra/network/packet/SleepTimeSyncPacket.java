/*
 * Carries a single day-time value from one side of the connection to the other. encode writes it
 * as a long and decode reads it back in the same order. handle queues the level update for the
 * main thread and marks the packet handled straight away.
 */
package net.zaldetra.network.packet;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sets the client level's day time to the value carried by the packet.
 */
public class SleepTimeSyncPacket {
    private final long dayTime;

    public SleepTimeSyncPacket(long dayTime) {
        this.dayTime = dayTime;
    }

    public static void encode(SleepTimeSyncPacket pkt, FriendlyByteBuf buf) {
        buf.writeLong(pkt.dayTime);
    }

    public static SleepTimeSyncPacket decode(FriendlyByteBuf buf) {
        return new SleepTimeSyncPacket(buf.readLong());
    }

    public static void handle(SleepTimeSyncPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The update is deferred through enqueueWork, so setPacketHandled below runs before the
        // day time is applied.
        context.enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            ClientLevel level = mc.f_91073_;
            // If no client level is loaded, the value is dropped.
            if (level == null) return;
            level.m_104746_(pkt.dayTime);
        });
        context.setPacketHandled(true);
    }
}
