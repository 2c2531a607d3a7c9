// Stand-in for Minecraft's ServerPlayer: written from this mod's calls, not the real implementation.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

/**
 * A player on the server: belongs to a server and a server level, and keeps its advancement progress.
 * Create one with {@code new ServerPlayer(server, level, name)} and log it in with
 * {@code server.m_6846_().placeNewPlayer(player)}.
 */
public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = server;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    public PlayerAdvancements m_8960_() {
        return advancements;
    }
}
