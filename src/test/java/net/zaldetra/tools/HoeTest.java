/*
 * Tests hoe area actions by posting block right-clicks and block breaks for a player holding a
 * hoe, then reading the blocks, crop ages, item counts and hoe damage around the centre. level,
 * player, breakBlock, dropped, item and is come from ToolEnchantmentsTest through its static
 * import, so these tests act on that class's level. Each test works at its own x position, which
 * keeps the fields from overlapping.
 */
package net.zaldetra.tools;

import static net.zaldetra.tools.ToolEnchantmentsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class HoeTest {
    /**
     * f_50092_ is cast to CropBlock so that age() and the tests can use its age methods.
     */
    static final CropBlock WHEAT = (CropBlock) Blocks.f_50092_;

    /**
     * Lays a (2r+1) by (2r+1) square around c, with the ground one block below c's height and the
     * top at it; an r of 5 makes an 11 by 11 field.
     */
    static void field(BlockPos c, int r, Block ground, BlockState top) {
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {
                level.m_46597_(c.m_7918_(x, -1, z), ground.m_49966_());
                level.m_46597_(c.m_7918_(x, 0, z), top);
            }
        }
    }

    static int age(BlockPos pos) {
        return WHEAT.m_52305_(level.m_8055_(pos));
    }

    /**
     * Posts a main-hand right-click aimed at the centre of pos's top face; it returns true when a
     * listener cancelled the event, which the tests read as the mod handling the click.
     */
    static boolean rightClick(ServerPlayer p, BlockPos pos) {
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(p, InteractionHand.MAIN_HAND, pos,
                new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), Direction.UP, pos, false)));
    }

    @Test
    void diamondHoeHarvestsAndReplantsItsRadius() {
        BlockPos c = new BlockPos(7200, 64, 7000);
        field(c, 5, Blocks.f_50093_, WHEAT.m_52289_(7));
        // Inside the field are an age-3 crop at (0,0,2) and an empty spot at (2,0,1).
        level.m_46597_(c.m_7918_(0, 0, 2), WHEAT.m_52289_(3));
        level.m_46597_(c.m_7918_(2, 0, 1), Blocks.f_50016_.m_49966_());
        ItemStack hoe = new ItemStack(Items.f_42392_);
        ServerPlayer p = player(c, hoe);
        p.m_150109_().f_35974_.set(5, new ItemStack(Items.f_42404_, 5));

        // Breaking the young crop is not cancelled; breaking the mature centre is, and it harvests
        // the area.
        assertFalse(breakBlock(p, c.m_7918_(0, 0, 2)), "a young crop breaks as usual");
        assertTrue(breakBlock(p, c));
        // (4,0,0), at distance 4, and (-2,0,-3), at about 3.6, are replanted; (4,0,4), at about
        // 5.66, is left alone.
        assertEquals(0, age(c.m_7918_(4, 0, 0)));
        assertEquals(0, age(c.m_7918_(-2, 0, -3)));
        assertEquals(7, age(c.m_7918_(4, 0, 4)), "outside the disc");
        assertEquals(3, age(c.m_7918_(0, 0, 2)));
        assertEquals(0, age(c.m_7918_(2, 0, 1)), "empty farmland planted");
        // Only the empty spot takes a seed from slot 5, lowering it from 5 to 4; the replanted
        // cells take none from it.
        assertEquals(4, p.m_150109_().f_35974_.get(5).m_41613_());
        // 47 equals the 49 cells within distance 4 of c less the young crop and the empty spot.
        assertEquals(47, dropped(c, item("wheat")));
        assertEquals(48, hoe.m_41773_());
    }

    @Test
    void offhandSeedsPlantOnlyWhileTheyLastThenTheHarvestedCropsSeeds() {
        BlockPos c = new BlockPos(7350, 64, 7000);
        // A 3x3 of farmland with empty tops, then a mature crop at the centre.
        field(c, 1, Blocks.f_50093_, Blocks.f_50016_.m_49966_());
        level.m_46597_(c, WHEAT.m_52289_(7));
        ServerPlayer p = player(c, new ItemStack(Items.f_42392_));
        p.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42619_, 2));
        p.m_150109_().f_35974_.set(5, new ItemStack(Items.f_42404_, 64));

        assertTrue(breakBlock(p, c));
        int carrots = 0, wheat = 0;
        // Counts carrots and wheat over the 3x3: the two offhand carrots plant two cells, and the
        // wheat count must equal the number of seeds taken from slot 5.
        for (BlockPos pos : BlockPos.m_121940_(c.m_7918_(-1, 0, -1), c.m_7918_(1, 0, 1))) {
            carrots += is(pos, Blocks.f_50249_) ? 1 : 0;
            wheat += is(pos, WHEAT) ? 1 : 0;
        }
        assertEquals(2, carrots);
        assertEquals(64 - p.m_150109_().f_35974_.get(5).m_41613_(), wheat, "each wheat seed taken plants wheat");
    }

    @Test
    void hoeTillsTheCircleThenPlantsOffhandSeeds() {
        BlockPos c = new BlockPos(7250, 63, 7000);
        // Calling field on the block above c puts f_50493_ at c's height in a 9x9 square with air
        // above it.
        field(c.m_7494_(), 4, Blocks.f_50493_, Blocks.f_50016_.m_49966_());
        level.m_46597_(c.m_7918_(1, 1, 0), Blocks.f_50034_.m_49966_());
        level.m_46597_(c.m_7918_(0, 0, 2), Blocks.f_50546_.m_49966_());
        ServerPlayer p = player(c.m_7494_(), new ItemStack(Items.f_42387_));

        // Tilling turns the cells within distance 3 into f_50093_ and clears the plants on top of
        // them; f_50546_ becomes f_50493_ without being tilled, and (3,0,3), about 4.24 away,
        // stays as it was.
        assertTrue(rightClick(p, c));
        assertTrue(is(c.m_7918_(3, 0, 0), Blocks.f_50093_) && is(c.m_7918_(1, 0, 0), Blocks.f_50093_));
        assertTrue(level.m_8055_(c.m_7918_(1, 1, 0)).m_60795_(), "the grass on it is cleared");
        assertTrue(is(c.m_7918_(0, 0, 2), Blocks.f_50493_), "coarse dirt becomes dirt");
        assertTrue(is(c.m_7918_(3, 0, 3), Blocks.f_50493_));

        ItemStack seeds = new ItemStack(Items.f_42404_, 64);
        p.m_21008_(InteractionHand.OFF_HAND, seeds);
        assertTrue(rightClick(p, c));
        assertTrue(is(c.m_7918_(-3, 1, 0), WHEAT));
        assertTrue(level.m_8055_(c.m_7918_(0, 1, 2)).m_60795_());
        // 28 seeds are used: the 29 cells within distance 3 of c less the coarse-dirt cell, which
        // stays bare.
        assertEquals(64 - 28, seeds.m_41613_());
    }

    @Test
    void breakingGrassWithAHoeClearsThePlantsAround() {
        BlockPos c = new BlockPos(7300, 64, 7000);
        field(c, 2, Blocks.f_50440_, Blocks.f_50034_.m_49966_());
        ServerPlayer p = player(c, new ItemStack(Items.f_42424_));
        // Breaking c clears (-1,0,0) at distance 1, while the diagonal (1,0,1), about 1.41 away,
        // keeps its plant.
        assertTrue(breakBlock(p, c));
        assertTrue(level.m_8055_(c.m_7918_(-1, 0, 0)).m_60795_());
        assertTrue(is(c.m_7918_(1, 0, 1), Blocks.f_50034_), "radius 1 is a plus shape");
    }
}
