/*
 * Checks washing dyed items in a water cauldron by sneak-using it. Each wash takes one item from
 * the hand, gives the washed item and lowers the water one level, down to an empty cauldron block.
 * The tests hold stacks through UseBase.hold and read the result from the hand, the inventory and
 * the cauldron's level property.
 */
package net.zaldetra.use;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import org.junit.jupiter.api.Test;

/** Sneak-using a water cauldron washes a dyed item white and uses one level of water. */
class CauldronWashTest extends UseBase {
    /**
     * Sets the cauldron at AT with the given water level; the tests use 2 and 3.
     */
    private void cauldron(int water) {
        level.m_46597_(AT, Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, water));
    }

    @Test
    void sneakWashTakesOneItemAndLowersTheWaterToAnEmptyCauldron() {
        cauldron(2);
        ItemStack wool = hold(InteractionHand.MAIN_HAND, Items.f_41937_, 3);
        // Without sneaking the click is left to the game, so nothing is washed.
        assertFalse(click(AT).isCanceled()); // not sneaking
        player.m_20260_(true);

        // Trace: 3 wool at level 2; one wash leaves 2 wool, puts one washed item in the inventory
        // and drops the level to 1.
        assertTrue(click(AT).isCanceled());
        assertEquals(2, wool.m_41613_());
        assertTrue(player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(Items.f_41870_)));
        assertEquals(1, level.m_8055_(AT).m_61143_(LayeredCauldronBlock.f_153514_));
        // Washing at level 1 takes the last water, so the cauldron turns into a different block,
        // and the wool drops to 1.
        click(AT);
        assertTrue(level.m_8055_(AT).m_60713_(Blocks.f_50256_));
        assertFalse(click(AT).isCanceled()); // an empty cauldron washes nothing
        assertEquals(1, wool.m_41613_());
    }

    @Test
    void aLastItemIsSwappedInTheHandAndAShulkerBoxKeepsItsContents() {
        cauldron(3);
        player.m_20260_(true);
        CompoundTag contents = new CompoundTag();
        contents.m_128405_("marker", 7);
        hold(InteractionHand.OFF_HAND, Items.f_42228_, 1).m_41784_().m_128365_("BlockEntityTag", contents);

        // With one item in the off hand the washed item replaces it in that hand, not in the
        // inventory.
        click(InteractionHand.OFF_HAND, AT, Direction.UP);
        ItemStack washed = player.m_21206_();
        assertTrue(washed.m_150930_(Items.f_42266_));
        // The marker value 7 placed under BlockEntityTag must survive the wash, so the box's
        // contents go with it.
        assertEquals(7, washed.m_41783_().m_128469_("BlockEntityTag").m_128451_("marker"));
        assertEquals(2, level.m_8055_(AT).m_61143_(LayeredCauldronBlock.f_153514_));
    }
}
