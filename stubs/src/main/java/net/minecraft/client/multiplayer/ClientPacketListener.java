// Stand-in for Minecraft's ClientPacketListener: written from this mod's calls, not the real implementation.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.protocol.Packet;

public class ClientPacketListener {
    private final List<Packet<?>> sent = new ArrayList<>();
    private Consumer<Packet<?>> receiver;

    public void m_104955_(Packet<?> packet) {
        // Kept; Minecraft writes it to the connection.
        sent.add(packet);
        if (receiver != null) receiver.accept(packet);
    }

    public List<Packet<?>> getSentPackets() { return sent; }

    /** Lets the host pass sent packets on to the server side. */
    public void setReceiver(Consumer<Packet<?>> receiver) { this.receiver = receiver; }
}
