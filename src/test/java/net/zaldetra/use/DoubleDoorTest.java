/*
 * Checks that opening one half of a double door also toggles the mirrored partner beside it.
 * `door` places the lower and upper halves with a given hinge, and `open` reads the open property.
 * The tests click one door and inspect the partner and the last level event. The clicked door
 * itself is left to the game, so the test sets its open state by hand when it needs the pair's
 * next state.
 */
package net.zaldetra.use;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.registries.ForgeRegistries;
import net.zaldetra.blocks.ModBlocks;
import org.junit.jupiter.api.Test;

/** Opening one half of a double door opens the other. */
class DoubleDoorTest extends UseBase {
    private void door(BlockPos pos, DoorHingeSide hinge) {
        door(pos, hinge, ModBlocks.PALM_DOOR.get());
    }

    private void door(BlockPos pos, DoorHingeSide hinge, Block block) {
        // Both halves share the hinge; the upper copy differs only in the half property.
        BlockState lower = block.m_49966_().m_61124_(DoorBlock.f_52728_, hinge);
        level.m_46597_(pos, lower);
        level.m_46597_(pos.m_7494_(), lower.m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER));
    }

    private boolean open(BlockPos pos) {
        return level.m_8055_(pos).m_61143_(DoorBlock.f_52727_);
    }

    @Test
    void clickingEitherHalfTogglesTheMirroredPartner() {
        // Facing north: the left-hinged door's partner is to its east.
        door(AT, DoorHingeSide.LEFT);
        door(AT.m_122029_(), DoorHingeSide.RIGHT);

        click(AT.m_7494_());
        assertTrue(open(AT.m_122029_()) && open(AT.m_122029_().m_7494_()));
        // Only the partner changes, because posting the event does not run the game's own door
        // use.
        assertFalse(open(AT)); // the clicked door is left to the game
        // The last recorded level event type is 1006 after the partner opens.
        assertEquals(1006, level.levelEvents.get(level.levelEvents.size() - 1).type(), "the wooden door sound");

        // The clicked door is set open here to stand for the game having opened it, so the next
        // click toggles the pair shut.
        level.m_46597_(AT, level.m_8055_(AT).m_61124_(DoorBlock.f_52727_, true));
        click(AT);
        assertFalse(open(AT.m_122029_()) || open(AT.m_122029_().m_7494_()));
        // After closing, the last event type is 1012.
        assertEquals(1012, level.levelEvents.get(level.levelEvents.size() - 1).type());
    }

    @Test
    void anIronDoorPairStaysShut() {
        Block iron = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("iron_door"));
        // Same layout as the linked wooden pair, with only the block changed; the partner stays
        // shut.
        door(AT, DoorHingeSide.LEFT, iron);
        door(AT.m_122029_(), DoorHingeSide.RIGHT, iron);
        click(AT);
        assertFalse(open(AT.m_122029_()));
    }

    @Test
    void doorsWithTheSameHingeAreNotLinked() {
        // Two left hinges side by side are not mirrored, so they are not treated as a pair.
        door(AT, DoorHingeSide.LEFT);
        door(AT.m_122029_(), DoorHingeSide.LEFT);
        click(AT);
        assertFalse(open(AT.m_122029_()));
    }
}
