// Stand-in for the game's launcher: written from this mod's calls, not the real implementation.
package net.minecraftforge.host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Starts the mods in the stand-in host, prints the number of each mod's entries per registry, then
 * runs each line of standard input as a server console command and prints what it sends back.
 */
public final class Launcher {
    public static void main(String[] args) throws Exception {
        Host host = Host.get();
        for (String modId : host.modIds) {
            for (Map.Entry<ResourceLocation, Long> e : host.countEntries(modId).entrySet()) {
                System.out.println("registry " + e.getKey() + ": " + e.getValue() + " " + modId + " entries");
            }
        }
        // The single-player game's own player joins the server, as in the integrated game.
        ServerPlayer player = new ServerPlayer(host.server, host.server.m_129783_(), "Player");
        host.server.m_6846_().placeNewPlayer(player);
        player.getChatMessages().forEach(m -> System.out.println(m.getString()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (!line.isBlank()) {
                System.out.println("> " + line);
                for (String out : GameStart.runConsoleCommand(line.trim())) {
                    System.out.println(out);
                }
            }
        }
    }
}
