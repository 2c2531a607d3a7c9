// Stand-in for Minecraft's ServerboundPlayerCommandPacket: written from this mod's calls, not the real implementation.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

/** A player's command to the server (here only leaving the bed), naming the entity it is about. */
public record ServerboundPlayerCommandPacket(Entity entity, Action action) implements Packet<ServerGamePacketListener> {
    /**
     * Only STOP_SLEEPING; the game's enum also has sneak and sprint actions.
     */
    public enum Action {
        STOP_SLEEPING
    }
}
