/*
 * Tests the smithing hammer on anvils. Right-clicks go through HoeTest.rightClick, and the level,
 * player and server come from ToolEnchantmentsTest. The results are read from the block, the
 * action bar, item counts, hammer damage, saved data and advancements. Each accepted hit starts a
 * cooldown, which waitCooldown() lets pass with 20 server ticks before the next hit. The tooltip
 * test holds the shift key down through a Minecraft client instance.
 */
package net.zaldetra.tools;

import static net.zaldetra.tools.HoeTest.rightClick;
import static net.zaldetra.tools.ToolEnchantmentsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.zaldetra.items.ModItems;
import net.zaldetra.world.data.AnvilRepairSavedData;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.storage.DimensionDataStorage;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class SmithingHammerTest {
    static String lastActionBar(ServerPlayer p) {
        List<Component> messages = p.getActionBarMessages();
        // Throws IndexOutOfBoundsException when the player has no action bar messages, since
        // size() - 1 is then -1.
        return messages.get(messages.size() - 1).getString();
    }

    static void waitCooldown() {
        for (int t = 0; t < 20; t++) {
            server.tick();
        }
    }

    @Test
    void hammerWithIronRepairsADamagedAnvilAndAwardsTheAdvancement() {
        BlockPos pos = new BlockPos(7000, 64, 7200);
        level.m_46597_(pos.m_7495_(), Blocks.f_50493_.m_49966_());
        // The anvil faces EAST so the test can check that the facing survives the repair.
        level.m_46597_(pos, Blocks.f_50324_.m_49966_().m_61124_(AnvilBlock.f_48764_, Direction.EAST));
        ItemStack hammer = new ItemStack(ModItems.SMITHING_HAMMER.get());
        ItemStack iron = new ItemStack(Items.f_42416_, 10);
        ServerPlayer p = player(pos.m_7494_(), hammer);
        p.m_21008_(InteractionHand.OFF_HAND, iron);

        // Three hits, each followed at once by a refused click that is still cancelled; the bar
        // keeps showing the hit count, so the refused click adds no progress, and 4 iron is the
        // cost shown throughout.
        for (int hit = 1; hit <= 3; hit++) {
            assertTrue(rightClick(p, pos));
            assertTrue(rightClick(p, pos), "a click during the cooldown is refused");
            assertEquals(hit + " | 4 iron", lastActionBar(p));
            waitCooldown();
        }
        assertTrue(is(pos, Blocks.f_50324_));
        // The level's data storage is saved and read back into a new DimensionDataStorage, whose
        // AnvilRepairSavedData still holds 3 at pos.
        Integer saved = new DimensionDataStorage(level.m_8895_().save())
                .m_164861_(AnvilRepairSavedData::load, AnvilRepairSavedData::new, AnvilRepairSavedData.getDataName())
                .getProgress(pos);
        assertEquals(3, saved, "progress survives a save and load");

        // The fourth hit turns the block into f_50323_, keeps the EAST facing and takes the 4 iron
        // (10 to 6); the hammer ends at 4 damage, one per accepted hit.
        assertTrue(rightClick(p, pos));
        assertTrue(is(pos, Blocks.f_50323_));
        assertEquals(Direction.EAST, level.m_8055_(pos).m_61143_(AnvilBlock.f_48764_));
        assertEquals("Anvil repaired", lastActionBar(p));
        assertEquals(6, iron.m_41613_());
        assertEquals(4, hammer.m_41773_());
        assertTrue(p.m_8960_().isDone(server.m_129889_().m_136041_(new ResourceLocation("bmc", "anvil_repairer"))));
        waitCooldown();
        // After the cooldown, a hit on the new stage shows a count of 1 and a cost of 6 iron.
        assertTrue(rightClick(p, pos));
        assertEquals("1 | 6 iron", lastActionBar(p), "the chipped stage counts from zero");
    }

    @Test
    void withoutIronTheHammerRefusesWithAMessage() {
        BlockPos pos = new BlockPos(7010, 64, 7200);
        level.m_46597_(pos, Blocks.f_50324_.m_49966_());
        ServerPlayer p = player(pos.m_7494_(), new ItemStack(ModItems.SMITHING_HAMMER.get()));
        // Without iron in the off hand the click is still cancelled and only the message shows;
        // the anvil stays as it was.
        assertTrue(rightClick(p, pos), "the anvil screen does not open");
        assertEquals("Hold iron in your off hand to repair the anvil", lastActionBar(p));
        assertTrue(is(pos, Blocks.f_50324_));

        level.m_46597_(pos, Blocks.f_50322_.m_49966_());
        p.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42416_));
        // On f_50322_ the click is not cancelled, so vanilla handling takes over even with iron
        // held.
        assertFalse(rightClick(p, pos), "a new anvil is used as usual");
    }

    static String tooltip() {
        ItemStack hammer = new ItemStack(ModItems.SMITHING_HAMMER.get());
        List<Component> lines = new ArrayList<>();
        // The last argument is a lambda that returns false; lines are joined with / so an empty
        // line shows as an empty field, which is why both expected strings start with /.
        hammer.m_41720_().m_7373_(hammer, level, lines, () -> false);
        return String.join("/", lines.stream().map(Component::getString).toList());
    }

    @Test
    void tooltipShowsTheFeaturesWhileShiftIsHeld() {
        // Reuses the existing client instance if there is one, and otherwise makes one.
        Minecraft mc = Minecraft.m_91087_() != null ? Minecraft.m_91087_() : new Minecraft();
        assertEquals("/Hold [shift] for more", tooltip());
        mc.setKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT, true);
        try {
            assertEquals("/Hold [shift] for more//Features:/  • Repairs damaged anvils/  • Needs iron in the off hand", tooltip());
        } finally {
            mc.setKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT, false);
        }
    }
}
