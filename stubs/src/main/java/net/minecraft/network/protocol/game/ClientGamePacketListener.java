// Stand-in for Minecraft's ClientGamePacketListener: written from this mod's calls, not the real implementation.
package net.minecraft.network.protocol.game;

/**
 * Declares no packet handlers, unlike the game's listener.
 */
public interface ClientGamePacketListener {
}
