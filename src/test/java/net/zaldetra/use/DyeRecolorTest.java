/*
 * Checks that dye recolours blocks in place: wool, both halves of a bed, a shulker box and a
 * banner. Each test places the block at AT, holds a dye and clicks through UseBase. It then
 * compares the new block state and checks that facing, rotation, part, container slots and banner
 * patterns carried over.
 */
package net.zaldetra.use;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BannerBlock;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import org.junit.jupiter.api.Test;

/** Dye recolours blocks in place. */
class DyeRecolorTest extends UseBase {
    @Test
    void redDyeTurnsWhiteWoolRedOnceAndNotTwice() {
        level.m_46597_(AT, Blocks.f_50041_.m_49966_());
        ItemStack dye = hold(InteractionHand.MAIN_HAND, item("red_dye"), 2);

        // Trace: 2 red dye; the first click recolours and uses one, the second finds the block
        // already red, is not handled and uses none, leaving 1.
        assertTrue(click(AT).isCanceled());
        assertTrue(level.m_8055_(AT).m_60713_(Blocks.f_50108_));
        assertFalse(click(AT).isCanceled());
        assertEquals(1, dye.m_41613_());

        // With this flag cleared the player may not build, so the blue dye is refused and the
        // block stays red.
        player.m_150110_().f_35938_ = false; // adventure mode
        hold(InteractionHand.MAIN_HAND, item("blue_dye"), 1);
        assertFalse(click(AT).isCanceled());
        assertTrue(level.m_8055_(AT).m_60713_(Blocks.f_50108_));
    }

    @Test
    void aBedNeedsSneakingAndThenBothHalvesChange() {
        // The foot faces east, so the head goes one block east with the same state apart from its
        // part.
        BlockState foot = Blocks.f_50066_.m_49966_().m_61124_(BedBlock.f_54117_, Direction.EAST);
        level.m_46597_(AT, foot);
        level.m_46597_(AT.m_122029_(), foot.m_61124_(BedBlock.f_49440_, BedPart.HEAD));
        hold(InteractionHand.MAIN_HAND, item("blue_dye"), 1);

        // Without sneaking the bed click is left to the game.
        assertFalse(click(AT.m_122029_()).isCanceled());
        player.m_20260_(true);
        click(AT.m_122029_());
        // The foot becomes the new colour's bed with the same east facing; the head keeps its HEAD
        // part, so the pair stays joined.
        assertEquals(Blocks.f_50025_.m_49966_().m_61124_(BedBlock.f_54117_, Direction.EAST), level.m_8055_(AT));
        assertEquals(BedPart.HEAD, level.m_8055_(AT.m_122029_()).m_61143_(BedBlock.f_49440_));
        assertTrue(level.m_8055_(AT.m_122029_()).m_60713_(Blocks.f_50025_));
    }

    @Test
    void aShulkerBoxKeepsItsContentsAndFacing() {
        level.m_46597_(AT, Blocks.f_50457_.m_49966_().m_61124_(ShulkerBoxBlock.f_56183_, Direction.NORTH));
        ((BaseContainerBlockEntity) level.m_7702_(AT)).m_6836_(4, new ItemStack(Items.f_41902_, 9));
        player.m_20260_(true);
        hold(InteractionHand.MAIN_HAND, item("green_dye"), 1);

        click(AT);
        assertEquals(Blocks.f_50523_.m_49966_().m_61124_(ShulkerBoxBlock.f_56183_, Direction.NORTH), level.m_8055_(AT));
        // The container still holds the nine items in slot 4, so its block entity data was carried
        // over.
        assertEquals(9, ((BaseContainerBlockEntity) level.m_7702_(AT)).m_8020_(4).m_41613_());
    }

    @Test
    void aBannerKeepsItsPatternsAndRotation() {
        // Rotation 5 is a value other than the default, so a lost rotation would show.
        level.m_46597_(AT, Blocks.f_50414_.m_49966_().m_61124_(BannerBlock.f_49007_, 5));
        CompoundTag pattern = new CompoundTag();
        pattern.m_128359_("Pattern", "cre");
        pattern.m_128405_("Color", 15);
        CompoundTag data = new CompoundTag();
        ListTag patterns = new ListTag();
        patterns.add(pattern);
        data.m_128365_("Patterns", patterns);
        // One pattern entry is loaded into the banner's block entity to check that the list
        // survives.
        level.m_7702_(AT).m_142466_(data);
        hold(InteractionHand.MAIN_HAND, item("red_dye"), 1);

        assertTrue(click(AT).isCanceled());
        assertEquals(Blocks.f_50428_.m_49966_().m_61124_(BannerBlock.f_49007_, 5), level.m_8055_(AT));
        ListTag recoloured = level.m_7702_(AT).m_187482_().m_128437_("Patterns", 10);
        // The pattern name read back from the recoloured banner must still be the one stored.
        assertEquals("cre", recoloured.m_128728_(0).m_128461_("Pattern"));
    }
}
