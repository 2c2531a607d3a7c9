/*
 * Checks changes to vanilla behaviour: an item made edible, sugar cane kept alive on the mod's wet
 * sand, and the in-bed screen cut down to one button, with escape waking the player.
 */
package net.zaldetra.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.zaldetra.blocks.ModBlocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.InBedChatScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class MixinTest {
    private final Host host = Host.get();

    @Test
    void glisteringMelonSliceIsEdible() {
        assertTrue(Items.f_42546_.isEdible());
        // The food lookup is passed a null entity. The item also passes isEdible while the control
        // item f_42398_ does not.
        assertEquals(6, Items.f_42546_.getFoodProperties(new ItemStack(Items.f_42546_), null).nutrition());
        assertFalse(Items.f_42398_.isEdible());
    }

    @Test
    void sugarCaneSurvivesOnWetSandWithoutWater() {
        ServerLevel level = new MinecraftServer(16L).m_129783_();
        BlockPos cane = new BlockPos(16000, 65, 16000);
        // Only the block under the cane changes between the two checks, and no water is placed at
        // either time, so the soil alone decides survival.
        level.m_7731_(cane.m_7495_(), ModBlocks.WET_SAND.get().m_49966_(), 3);
        assertTrue(Blocks.f_50130_.m_49966_().m_60710_(level, cane));
        level.m_7731_(cane.m_7495_(), Blocks.f_50493_.m_49966_(), 3);
        assertFalse(Blocks.f_50130_.m_49966_().m_60710_(level, cane));
    }

    @Test
    void inBedScreenShowsOnlyLeaveBedAndEscapeWakesThePlayer() {
        Minecraft minecraft = host.client;
        LocalPlayer player = minecraft.f_91074_;
        // Twenty ticks after going to bed bring the sleep timer above 0 before the screen opens.
        player.m_5802_(new BlockPos(16000, 65, 16010));
        for (int i = 0; i < 20; i++) {
            player.m_8119_();
        }
        assertTrue(player.getSleepTimer() > 0);

        InBedChatScreen screen = new InBedChatScreen();
        minecraft.m_91152_(screen);
        assertEquals(1, screen.getWidgets().size());
        assertEquals("Leave Bed", ((Button) screen.getWidgets().get(0)).getMessage().getString());
        // Rendering the screen alone resets the timer to 0.
        screen.render(new GuiGraphics(), 0, 0, 0);
        assertEquals(0, player.getSleepTimer());

        // Escape must end sleep, clear the screen and send a ServerboundPlayerCommandPacket.
        screen.m_7933_(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        assertFalse(player.m_5803_());
        assertNull(minecraft.f_91080_);
        assertTrue(minecraft.m_91403_().getSentPackets().stream()
                .anyMatch(p -> p instanceof ServerboundPlayerCommandPacket));
    }
}
