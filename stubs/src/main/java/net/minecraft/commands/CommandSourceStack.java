// Stand-in for Minecraft's CommandSourceStack: written from this mod's calls, not the real implementation.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class CommandSourceStack {
    /** One line of feedback sent back to the source, in order. */
    public record Feedback(Component message, boolean success) {
    }

    private final MinecraftServer server;
    private final ServerLevel level;
    private final ServerPlayer player;
    private final int permissionLevel;
    private final List<Feedback> feedback = new ArrayList<>();

    /** The player is null for the server console (permission level 4). */
    public CommandSourceStack(MinecraftServer server, ServerLevel level, ServerPlayer player, int permissionLevel) {
        this.server = server;
        this.level = level;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public ServerLevel m_81372_() {
        return level;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        // Ignores broadcastToAdmins; Minecraft then also tells operators.
        send(message.get(), true);
    }

    public void m_81352_(Component message) {
        // Sent unstyled; Minecraft colours failures red.
        send(message, false);
    }

    private void send(Component message, boolean success) {
        feedback.add(new Feedback(message, success));
        if (player != null) {
            player.m_213846_(message);
        }
    }

    /** Everything sent back to this source so far, successes and failures in order. */
    public List<Feedback> getFeedback() {
        return feedback;
    }
}
