/*
 * Checks the mod's bone meal uses: sugar cane gains one block per use up to a column of three,
 * nether wart ages by one, and vines and glow lichen spread sideways. Each test builds blocks at
 * AT in the fresh server from UseBase, holds bone meal and calls click. A cancelled event means
 * the mod handled the use; each test then checks the blocks and the stack count.
 */
package net.zaldetra.use;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import org.junit.jupiter.api.Test;

/** Bone meal grows sugar cane, ages nether wart and spreads vines and glow lichen. */
class BoneMealTest extends UseBase {
    @Test
    void sugarCaneGrowsOneBlockPerUseUpToThreeHigh() {
        // The ground under the cane and the water beside that ground must both be in place before
        // the cane block, or the cane would have nothing to stand on.
        level.m_46597_(AT.m_7495_(), Blocks.f_50493_.m_49966_());
        level.m_46597_(AT.m_7495_().m_122029_(), Blocks.f_49990_.m_49966_());
        level.m_46597_(AT, Blocks.f_50130_.m_49966_());
        ItemStack meal = hold(InteractionHand.MAIN_HAND, item("bone_meal"), 5);

        // Trace: 5 meal; the first click makes the column 2 high and uses one (4 left), and the
        // click on the top makes it 3.
        assertTrue(click(AT).isCanceled());
        assertTrue(level.m_8055_(AT.m_7494_()).m_60713_(Blocks.f_50130_));
        assertEquals(4, meal.m_41613_());
        assertTrue(click(AT.m_7494_()).isCanceled()); // clicking the top measures the whole column
        assertTrue(level.m_8055_(AT.m_6630_(2)).m_60713_(Blocks.f_50130_));

        // At three high the click is not handled, no fourth block appears and the meal stays at 3.
        assertFalse(click(AT).isCanceled());
        assertTrue(level.m_8055_(AT.m_6630_(3)).m_60795_());
        assertEquals(3, meal.m_41613_());
    }

    @Test
    void netherWartAgesByOneUntilRipeAndCreativeKeepsTheMeal() {
        // In this game mode the meal count stays at 1 after a successful use.
        player.setGameMode(true, false);
        level.m_46597_(AT, Blocks.f_50200_.m_49966_().m_61124_(NetherWartBlock.f_54967_, 2));
        ItemStack meal = hold(InteractionHand.MAIN_HAND, item("bone_meal"), 1);

        assertTrue(click(AT).isCanceled());
        assertEquals(3, level.m_8055_(AT).m_61143_(NetherWartBlock.f_54967_));
        assertEquals(1, meal.m_41613_());
        // The wart reached age 3, ripe per the test name, so a further use is not handled.
        assertFalse(click(AT).isCanceled());
    }

    @Test
    void vineAndGlowLichenSpreadOntoTheFaceTheyHangOn() {
        hold(InteractionHand.MAIN_HAND, item("bone_meal"), 64);
        Block[] plants = {Blocks.f_50191_, Blocks.f_152475_};
        for (int i = 0; i < plants.length; i++) {
            // The two plants go 4 blocks apart vertically so their spreading does not meet.
            BlockPos at = AT.m_6630_(4 * i);
            level.m_46597_(at, plants[i].m_49966_());
            level.m_46597_(at.m_5484_(Direction.WEST, 2), Blocks.f_50493_.m_49966_());
            // Each use tries one random side; only the west side has a block to hang on.
            for (int tries = 0; tries < 40 && !click(at).isCanceled(); tries++) {
            }

            // The plant must have spread into the block west of it and face the ground two blocks
            // west.
            BlockState grown = level.m_8055_(at.m_121945_(Direction.WEST));
            assertTrue(grown.m_60713_(plants[i]));
            assertTrue(grown.m_61143_(BlockStateProperties.f_61371_));
            assertFalse(grown.m_61143_(BlockStateProperties.f_61369_));
        }
    }
}
