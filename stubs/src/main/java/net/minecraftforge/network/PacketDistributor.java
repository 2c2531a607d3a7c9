// Stand-in for Forge's PacketDistributor: written from this mod's calls, not the real implementation.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

/** Picks the receivers of a packet; {@link #with} fixes the argument (e.g. the player) into a target. */
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> argument) {
        // Reads the supplier now; Forge reads it at send time.
        return new PacketTarget(this, argument.get());
    }

    public record PacketTarget(PacketDistributor<?> distributor, Object argument) {
    }
}
