// Stand-in for Forge's BlockEvent: written from this mod's calls, not the real implementation.
package net.minecraftforge.event.level;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;
    private final BlockState state;

    public BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public LevelAccessor getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    public BlockState getState() {
        return state;
    }

    /** Posted before a player breaks a block; cancelling keeps the block. */
    @Cancelable
    public static class BreakEvent extends BlockEvent {
        private final Player player;

        public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) {
            super(level, pos, state);
            this.player = player;
        }

        public Player getPlayer() {
            return player;
        }
    }

    /** Posted when a block change notifies its neighbours; cancelling skips the notification. */
    @Cancelable
    public static class NeighborNotifyEvent extends BlockEvent {
        /**
         * Sides and redstone flag are dropped; Forge keeps them for getNotifiedSides() and
         * getForceRedstoneUpdate().
         */
        public NeighborNotifyEvent(Level level, BlockPos pos, BlockState state, EnumSet<Direction> notifiedSides, boolean forceRedstoneUpdate) {
            super(level, pos, state);
        }
    }

    /**
     * Posted when flowing fluid is about to place a block at pos (fluid spreading, lava meeting
     * water); the fluid code places {@link #getNewState()}, which listeners may replace.
     */
    @Cancelable
    public static class FluidPlaceBlockEvent extends BlockEvent {
        private BlockState newState;

        /**
         * liquidPos is dropped; Forge keeps it for getLiquidPos().
         */
        public FluidPlaceBlockEvent(LevelAccessor level, BlockPos pos, BlockPos liquidPos, BlockState state) {
            super(level, pos, level.m_8055_(pos));
            this.newState = state;
        }

        public BlockState getNewState() {
            return newState;
        }

        public void setNewState(BlockState state) {
            this.newState = state;
        }
    }
}
