// Stand-in for Minecraft's Packet: written from this mod's calls, not the real implementation.
package net.minecraft.network.protocol;

/** A message for a packet listener of type T; the stand-ins hand packets over as objects. */
public interface Packet<T> {
}
