/*
 * Checks the sponge use on water. Aiming at open water places a wet sponge there, and it takes the
 * nearest 64 water blocks. Clicking a block face next to a single water block places a sponge
 * without absorbing. Waterlogged blocks are drained rather than replaced. A player who may not
 * build places nothing. The tests post either a block click through UseBase or a RightClickItem
 * event, and read back the blocks and the stack.
 */
package net.zaldetra.use;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

/** A sponge used on water is placed there and absorbs the water around it. */
class SpongeTest extends UseBase {
    @Test
    void aimingAtOpenWaterPlacesAWetSpongeThatTakesTheNearest64() {
        // A 13 by 13 pool of water at y 64 centred on AT: 169 blocks.
        Iterable<BlockPos> pool = BlockPos.m_121940_(AT.m_7918_(-6, 0, -6), AT.m_7918_(6, 0, 6));
        pool.forEach(p -> level.m_46597_(p, Blocks.f_49990_.m_49966_()));
        player.m_6034_(9000.5, 66, 9000.5);
        player.m_146926_(90); // looking straight down
        ItemStack sponges = hold(InteractionHand.MAIN_HAND, Items.f_41902_, 2);

        // A true result means a handler cancelled the item use and acted on the water below.
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND)));
        assertTrue(level.m_8055_(AT).m_60713_(Blocks.f_50057_));
        assertEquals(1, sponges.m_41613_());
        int water = 0;
        for (BlockPos p : pool) {
            water += level.m_8055_(p).m_60713_(Blocks.f_49990_) ? 1 : 0;
        }
        // 169 water blocks, minus the one the sponge replaced, minus the 64 absorbed: 104.
        assertEquals(169 - 1 - 64, water);
        // Counting steps as x plus z, rings 1 to 5 hold 4+8+12+16+20 = 60 blocks and ring 6 holds
        // 24, so the 64th block falls in ring 6. Every 5-step block is taken, and no 7-step block
        // is.
        assertTrue(level.m_8055_(AT.m_7918_(3, 0, 2)).m_60795_()); // 5 steps away: taken before the cap
        assertTrue(level.m_8055_(AT.m_7918_(6, 0, 1)).m_60713_(Blocks.f_49990_)); // 7 steps: out of reach
    }

    @Test
    void clickingBesideLoneWaterLeavesADrySpongeAndDryGroundIsIgnored() {
        level.m_46597_(AT, Blocks.f_50493_.m_49966_());
        level.m_46597_(AT.m_122029_(), Blocks.f_49990_.m_49966_());
        hold(InteractionHand.MAIN_HAND, Items.f_41902_, 1);

        // The top face of dry ground with no water beside it is not handled.
        assertFalse(click(AT).isCanceled());
        // Clicking the east face targets the water block east of AT, where the sponge is placed.
        assertTrue(click(InteractionHand.MAIN_HAND, AT, Direction.EAST).isCanceled());
        assertTrue(level.m_8055_(AT.m_122029_()).m_60713_(Blocks.f_50056_));
        // The single held sponge is used up.
        assertTrue(player.m_21205_().m_41619_());
    }

    @Test
    void aWaterloggedBlockIsOnlyDrainedAndWaterPlantsLeaveNoWater() {
        level.m_46597_(AT, Blocks.f_50087_.m_49966_().m_61124_(BlockStateProperties.f_61362_, true));
        level.m_46597_(AT.m_122029_(), Blocks.f_49990_.m_49966_());
        level.m_46597_(AT.m_122029_().m_122029_().m_7495_(), Blocks.f_49992_.m_49966_());
        level.m_46597_(AT.m_122029_().m_122029_(), Blocks.f_50037_.m_49966_());
        hold(InteractionHand.MAIN_HAND, Items.f_41902_, 1);

        // The clicked east face points at water, but the chest at AT is itself waterlogged.
        assertTrue(click(InteractionHand.MAIN_HAND, AT, Direction.EAST).isCanceled());
        // The chest keeps its place and default state, so only its waterlogged flag was cleared.
        assertEquals(Blocks.f_50087_.m_49966_(), level.m_8055_(AT), "the chest stays, without its water");
        assertTrue(level.m_8055_(AT.m_122029_()).m_60713_(Blocks.f_50057_));
        // The block two east sits on the sand and ends up empty, so the water plant is cleared
        // without leaving water.
        assertTrue(level.m_8055_(AT.m_122029_().m_122029_()).m_60795_());
    }

    @Test
    void aPlayerWhoMayNotBuildPlacesNoSponge() {
        level.m_46597_(AT, Blocks.f_49990_.m_49966_());
        level.m_46597_(AT.m_7495_(), Blocks.f_50493_.m_49966_());
        player.m_6034_(9000.5, 66, 9000.5);
        player.m_146926_(90); // looking straight down
        player.m_150110_().f_35938_ = false; // adventure mode
        hold(InteractionHand.MAIN_HAND, Items.f_41902_, 1);

        // Neither the block click nor the item use is handled while the build flag is cleared.
        assertFalse(click(AT.m_7495_()).isCanceled());
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND)));
        assertTrue(level.m_8055_(AT).m_60713_(Blocks.f_49990_));
    }
}
