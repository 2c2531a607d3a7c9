// Stand-in for Minecraft's PlayerList: written from this mod's calls, not the real implementation.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The players online, in login order. */
public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer player : players) {
            if (player.m_20148_().equals(id)) {
                return player;
            }
        }
        return null;
    }

    /** Sends the message to every player, as chat or (overlay) on the action bar. */
    public void m_240416_(Component message, boolean overlay) {
        for (ServerPlayer player : players) {
            if (overlay) {
                player.m_5661_(message, true);
            } else {
                player.m_213846_(message);
            }
        }
    }

    /** Logs the player in: joins the list and the player's level, then Forge's PlayerLoggedInEvent is posted. */
    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        ((ServerLevel) player.m_9236_()).addNewPlayer(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** Plain helper: logs the player out; placing the same player again is its next login, its data kept as the game saves it. */
    public void remove(ServerPlayer player) {
        // Posts no PlayerLoggedOutEvent and leaves the player in its level, unlike the game's
        // remove.
        players.remove(player);
    }
}
