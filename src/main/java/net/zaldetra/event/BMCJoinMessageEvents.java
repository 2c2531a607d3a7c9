/*
 * Greets each player once, on their first server-side login, with a formatted chat banner, and
 * records in the player's persistent NBT that it was shown so later logins skip it.
 * onPlayerLoggedIn looks for the flag in two places and sends the component built by
 * createWelcomeMessage. It then writes the flag into the persisted sub-tag and stores that sub-tag
 * back on the player's data.
 */
package net.zaldetra.event;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BMCJoinMessageEvents {

    /**
     * Opened when a player clicks the highlighted link word in the banner.
     */
    private static final String DISCORD_URL = "https://invite.example/community";
    /**
     * NBT key for the boolean seen flag. It is read from both the persisted sub-tag and the
     * top-level persistent data, so renaming it makes every existing player see the banner again.
     */
    private static final String BMC_JOIN_MESSAGE_SEEN_KEY = "BMC_HasSeenJoinMessage";

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players carry the persistent data used here; for any other entity the
        // handler ends with no message.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // The seen flag is kept in the sub-tag that Forge copies to the respawned player, so the
        // flag lasts across logins and deaths.
        CompoundTag persistentData = player.getPersistentData();
        CompoundTag persisted = persistentData.m_128469_(Player.PERSISTED_NBT_TAG);

        // Do not show the message again, also to players whose flag was set outside the sub-tag.
        if (persisted.m_128471_(BMC_JOIN_MESSAGE_SEEN_KEY) || persistentData.m_128471_(BMC_JOIN_MESSAGE_SEEN_KEY)) {
            return;
        }

        // The message goes out before the flag is written, so if sending throws, the flag stays
        // unset and the banner is tried again on the next login.
        player.m_213846_(createWelcomeMessage());

        persisted.m_128379_(BMC_JOIN_MESSAGE_SEEN_KEY, true);
        // The sub-tag is put back under the persisted key after the flag is set, so the write ends
        // up in the player's data whether or not the sub-tag read above was already attached to
        // it.
        persistentData.m_128365_(Player.PERSISTED_NBT_TAG, persisted);
    }

    /**
     * Builds one chat component from appended segments: a dark gray rule around a gold bold title,
     * a thank-you line, a gray sentence ending in a blue link word, and a closing rule. The "\n"
     * segments split it into lines. Only the link word carries a click action, which opens
     * DISCORD_URL, and a gray hover text.
     */
    private static Component createWelcomeMessage() {
        return Component.m_237119_()
                .m_7220_(Component.m_237113_("\n"))
                .m_7220_(Component.m_237113_("----------").m_130940_(ChatFormatting.DARK_GRAY))
                .m_7220_(Component.m_237113_(" BMC ")
                        .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD))
                .m_7220_(Component.m_237113_("----------").m_130940_(ChatFormatting.DARK_GRAY))
                .m_7220_(Component.m_237113_("\n"))
                .m_7220_(Component.m_237113_("Thank you for using ").m_130940_(ChatFormatting.GRAY))
                .m_7220_(Component.m_237113_("BMC")
                        .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD))
                .m_7220_(Component.m_237113_("!").m_130940_(ChatFormatting.GRAY))
                .m_7220_(Component.m_237113_("\n"))
                .m_7220_(Component.m_237113_("For more information, updates and news, visit our ")
                        .m_130940_(ChatFormatting.GRAY))
                .m_7220_(Component.m_237113_("Discord")
                        .m_130938_(style -> style
                                .m_131140_(ChatFormatting.BLUE)
                                .m_131136_(true)
                                .m_131142_(new ClickEvent(
                                        ClickEvent.Action.OPEN_URL,
                                        DISCORD_URL
                                ))
                                .m_131144_(new HoverEvent(
                                        HoverEvent.Action.f_130831_,
                                        Component.m_237113_("Click to open the BMC Discord")
                                                .m_130940_(ChatFormatting.GRAY)
                                ))
                        ))
                .m_7220_(Component.m_237113_(".").m_130940_(ChatFormatting.GRAY))
                .m_7220_(Component.m_237113_("\n"))
                .m_7220_(Component.m_237113_("-------------------------").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
