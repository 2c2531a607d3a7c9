/*
 * Checks that joining a server sends one welcome message per player, carrying a clickable link
 * sibling, and that rejoining does not send it again.
 */
package net.zaldetra.food;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.Test;

/** The welcome banner. */
class JoinBannerTest {
    private final Host host = Host.get();

    @Test
    void bannerIsSentOnEachPlayersFirstLoginOnly() {
        MinecraftServer server = new MinecraftServer(80L);
        PlayerList list = server.m_6846_();
        ServerPlayer steve = new ServerPlayer(server, server.m_129783_(), "Steve");
        list.placeNewPlayer(steve);
        assertEquals(1, steve.getChatMessages().size());
        Component banner = steve.getChatMessages().get(0);
        assertTrue(banner.getString().contains("Thank you for using BMC!"), banner.getString());
        // One sibling must both read as the link label and open a URL when clicked.
        assertTrue(banner.getSiblings().stream().anyMatch(c -> c.getString().equals("Discord")
                && c.getStyle().clickEvent().action() == ClickEvent.Action.OPEN_URL));

        // After leaving and rejoining the count is still 1, so the banner was not sent a second
        // time.
        list.remove(steve);
        list.placeNewPlayer(steve);
        assertEquals(1, steve.getChatMessages().size());

        // The seen flag is the player's own: another player's first login still shows it.
        ServerPlayer alex = new ServerPlayer(server, server.m_129783_(), "Alex");
        list.placeNewPlayer(alex);
        assertEquals(1, alex.getChatMessages().size());
    }
}
