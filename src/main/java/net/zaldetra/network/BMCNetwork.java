/*
 * Sets up one network channel for the mod, named "bmc:main", and binds the sleep time sync
 * packet's encode, decode and handle methods to it. Handling is done on the main game thread.
 */
package net.zaldetra.network;

import net.zaldetra.network.packet.SleepTimeSyncPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class BMCNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * A connection is accepted only when the other side also reports version "1".
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("bmc", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private static int packetId = 0;

    /**
     * Each call takes the next id from packetId, so the first registration uses id 0.
     */
    public static void register() {
        CHANNEL.messageBuilder(SleepTimeSyncPacket.class, packetId++)
                .encoder(SleepTimeSyncPacket::encode)
                .decoder(SleepTimeSyncPacket::decode)
                .consumerMainThread(SleepTimeSyncPacket::handle)
                .add();
    }
}
