/*
 * Makes a right click on a hand-openable door also swing its partner in a double door, on the
 * server. The handler finds the lower half of the clicked door and looks to both sides for a
 * mirrored door of the same block. It then sets both halves of that partner to the opposite of the
 * clicked door's current open state.
 */
package net.zaldetra.event.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DoubleDoorEvents {

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Only the main-hand event acts; the off-hand event of the same click is ignored.
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        Level level = event.getLevel();
        if (level.m_5776_()) {
            return;
        }

        BlockPos clickedPos = event.getPos();
        BlockState clickedState = level.m_8055_(clickedPos);

        if (!(clickedState.m_60734_() instanceof DoorBlock)) {
            return;
        }

        // Open, half, hinge and facing are all read below, and reading a property a state lacks
        // would throw, so such states are skipped.
        if (
                !clickedState.m_61138_(DoorBlock.f_52727_) ||
                        !clickedState.m_61138_(DoorBlock.f_52730_) ||
                        !clickedState.m_61138_(DoorBlock.f_52728_) ||
                        !clickedState.m_61138_(DoorBlock.f_52726_)
        ) {
            return;
        }

        // Doors that do not open by hand, such as iron ones, are left shut together with their
        // partner.
        if (!clickedState.m_204336_(BlockTags.f_13095_)) {
            return;
        }

        // Both doors are compared by their lower halves, so a click on either half leads to the
        // same search.
        BlockPos bottomPos = getBottomDoorPos(clickedPos, clickedState);
        BlockState bottomState = level.m_8055_(bottomPos);

        if (!(bottomState.m_60734_() instanceof DoorBlock)) {
            return;
        }

        BlockPos otherBottomPos = findOtherDoorPos(level, bottomPos, bottomState);
        if (otherBottomPos == null) {
            return;
        }

        BlockState otherBottomState = level.m_8055_(otherBottomPos);
        if (!(otherBottomState.m_60734_() instanceof DoorBlock)) {
            return;
        }

        // The clicked door is toggled by vanilla afterwards, so the partner takes its future state
        boolean targetOpen = !bottomState.m_61143_(DoorBlock.f_52727_);

        // Example: a closed clicked door gives targetOpen true. If the partner is already open,
        // setDoorOpen leaves it alone, so a pair that was out of step ends up matching.
        setDoorOpen(level, otherBottomPos, otherBottomState, targetOpen);
    }

    /**
     * Returns the position one below for an upper half, otherwise the position itself; the caller
     * then checks that the block there is a door.
     */
    private static BlockPos getBottomDoorPos(BlockPos pos, BlockState state) {
        if (state.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.UPPER) {
            return pos.m_7495_();
        }

        return pos;
    }

    /**
     * The candidates are the neighbours across the door's facing, one counter-clockwise and one
     * clockwise. Returns the first that isMatchingDoubleDoor accepts, or null when neither does.
     */
    private static BlockPos findOtherDoorPos(Level level, BlockPos bottomPos, BlockState bottomState) {
        DoorHingeSide hinge = bottomState.m_61143_(DoorBlock.f_52728_);

        BlockPos leftPos = bottomPos.m_121945_(bottomState.m_61143_(DoorBlock.f_52726_).m_122428_());
        BlockPos rightPos = bottomPos.m_121945_(bottomState.m_61143_(DoorBlock.f_52726_).m_122427_());

        // The side opposite the hinge is the most likely place for the partner door
        BlockPos firstCheck = hinge == DoorHingeSide.LEFT ? rightPos : leftPos;
        BlockPos secondCheck = hinge == DoorHingeSide.LEFT ? leftPos : rightPos;

        if (isMatchingDoubleDoor(level, bottomState, firstCheck)) {
            return firstCheck;
        }

        if (isMatchingDoubleDoor(level, bottomState, secondCheck)) {
            return secondCheck;
        }

        return null;
    }

    /**
     * A neighbour is the partner only if it is the lower half of the same door block, faces the
     * same way, has the other hinge, and has an upper half of that block above it. Example: a
     * left-hinged north-facing door matches a right-hinged north-facing one, not another
     * left-hinged one.
     */
    private static boolean isMatchingDoubleDoor(Level level, BlockState mainState, BlockPos otherBottomPos) {
        BlockState otherState = level.m_8055_(otherBottomPos);

        if (!(otherState.m_60734_() instanceof DoorBlock)) {
            return false;
        }

        if (otherState.m_60734_() != mainState.m_60734_()) {
            return false;
        }

        if (
                !otherState.m_61138_(DoorBlock.f_52727_) ||
                        !otherState.m_61138_(DoorBlock.f_52730_) ||
                        !otherState.m_61138_(DoorBlock.f_52728_) ||
                        !otherState.m_61138_(DoorBlock.f_52726_)
        ) {
            return false;
        }

        if (otherState.m_61143_(DoorBlock.f_52730_) != DoubleBlockHalf.LOWER) {
            return false;
        }

        if (otherState.m_61143_(DoorBlock.f_52726_) != mainState.m_61143_(DoorBlock.f_52726_)) {
            return false;
        }

        if (otherState.m_61143_(DoorBlock.f_52728_) == mainState.m_61143_(DoorBlock.f_52728_)) {
            return false;
        }

        BlockState otherTopState = level.m_8055_(otherBottomPos.m_7494_());

        return otherTopState.m_60734_() == otherState.m_60734_()
                && otherTopState.m_61138_(DoorBlock.f_52730_)
                && otherTopState.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.UPPER;
    }

    /**
     * Returns early when the lower half already has the target state, so a door already there gets
     * no block update and no sound. Otherwise it sets the lower half, sets the upper half only if
     * the block above really is that door's upper half, then plays the sound.
     */
    private static void setDoorOpen(Level level, BlockPos bottomPos, BlockState bottomState, boolean open) {
        if (bottomState.m_61143_(DoorBlock.f_52727_) == open) {
            return;
        }

        level.m_7731_(
                bottomPos,
                bottomState.m_61124_(DoorBlock.f_52727_, open),
                10
        );

        BlockPos topPos = bottomPos.m_7494_();
        BlockState topState = level.m_8055_(topPos);

        if (
                topState.m_60734_() == bottomState.m_60734_() &&
                        topState.m_61138_(DoorBlock.f_52727_) &&
                        topState.m_61138_(DoorBlock.f_52730_) &&
                        topState.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.UPPER
        ) {
            level.m_7731_(
                    topPos,
                    topState.m_61124_(DoorBlock.f_52727_, open),
                    10
            );
        }

        // Wooden door open / close sound event
        level.m_5898_(
                null,
                open ? 1006 : 1012,
                bottomPos,
                0
        );
    }
}
