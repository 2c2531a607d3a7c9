// Stand-in for Minecraft's ServerGamePacketListener: written from this mod's calls, not the real implementation.
package net.minecraft.network.protocol.game;

/**
 * Declares no packet handlers, unlike the game's listener.
 */
public interface ServerGamePacketListener {
}
