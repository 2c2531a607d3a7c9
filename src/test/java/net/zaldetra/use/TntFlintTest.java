/*
 * Checks placing TNT with an igniter in the other hand: the TNT is placed as a primed entity
 * instead of a block. `primed` lists primed TNT within two blocks of AT. The tests compare its
 * position, the TNT count and the igniter's damage for each hand arrangement and game mode.
 */
package net.zaldetra.use;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.eventbus.api.Event;
import org.junit.jupiter.api.Test;

/** TNT with an igniter in the other hand places primed TNT. */
class TntFlintTest extends UseBase {
    private List<PrimedTnt> primed() {
        // The search box is the block at AT grown by 2 on every side, wide enough to take the
        // entity above the clicked face.
        return level.m_6443_(PrimedTnt.class, new AABB(AT).m_82400_(2), null);
    }

    @Test
    void tntWithFlintAndSteelSpawnsPrimedTntOnTheClickedFace() {
        level.m_46597_(AT, Blocks.f_50493_.m_49966_());
        ItemStack tnt = hold(InteractionHand.MAIN_HAND, Items.f_41996_, 3);
        ItemStack steel = hold(InteractionHand.OFF_HAND, Items.f_42409_, 1);

        // DENY on block use keeps the game from also running the clicked block's own use.
        assertEquals(Event.Result.DENY, click(AT).getUseBlock());
        PrimedTnt spawned = primed().get(0);
        // Clicking the top of the block at y 64 puts the entity at the centre of the block above,
        // x 9000.5 and y 65.
        assertEquals(9000.5, spawned.m_20185_());
        assertEquals(65.0, spawned.m_20186_());
        assertEquals(2, tnt.m_41613_());
        // One TNT is used and the igniter gains one point of damage.
        assertEquals(1, steel.m_41773_());
    }

    @Test
    void offHandClickOnlyCancelsAndReplaceableBlocksAreUsedInPlace() {
        // The clicked block at AT is replaceable, so the TNT is placed in its space rather than on
        // top of it.
        level.m_46597_(AT, Blocks.f_50034_.m_49966_());
        player.setGameMode(true, false);
        hold(InteractionHand.MAIN_HAND, Items.f_42484_, 1);
        ItemStack tnt = hold(InteractionHand.OFF_HAND, Items.f_41996_, 1);

        // The off-hand click is cancelled without spawning anything, so the same use does not also
        // run through the main hand.
        assertTrue(click(InteractionHand.OFF_HAND, AT, Direction.UP).isCanceled());
        assertTrue(primed().isEmpty());
        click(AT);
        // The replaceable block is used in place, so the TNT sits at y 64 instead of 65.
        assertEquals(64.0, primed().get(0).m_20186_());
        // In this game mode the TNT count stays at 1.
        assertEquals(1, tnt.m_41613_());
    }

    @Test
    void aPlayerWhoMayNotBuildPlacesNoTnt() {
        level.m_46597_(AT, Blocks.f_50493_.m_49966_());
        player.m_150110_().f_35938_ = false; // adventure mode
        ItemStack tnt = hold(InteractionHand.MAIN_HAND, Items.f_41996_, 1);
        hold(InteractionHand.OFF_HAND, Items.f_42409_, 1);
        click(AT);
        assertTrue(primed().isEmpty());
        assertEquals(1, tnt.m_41613_());
    }
}
