// Stand-in for Minecraft's ServerPlayer: written from this mod's calls, not the real implementation.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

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

    /** Plain helper: goes through a portal into the level, arriving at the position, then Forge's PlayerChangedDimensionEvent is posted. */
    public void changeDimension(ServerLevel to, double x, double y, double z) {
        // Posts no cancellable EntityTravelToDimensionEvent first, unlike the game's
        // changeDimension.
        ResourceKey<Level> from = m_9236_().m_46472_();
        setLevel(to);
        m_6034_(x, y, z);
        to.addNewPlayer(this);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from, to.m_46472_()));
    }
}
