// Stand-in for Minecraft's Heightmap: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    /** Which blocks a column's height counts: any non-air block, or only the ones that stop motion / fluids. */
    public enum Types {
        WORLD_SURFACE_WG(s -> !s.m_60795_()),
        WORLD_SURFACE(s -> !s.m_60795_()),
        OCEAN_FLOOR_WG(Types::blocksMotion),
        OCEAN_FLOOR(Types::blocksMotion),
        MOTION_BLOCKING(s -> blocksMotion(s) || !s.m_60819_().m_76178_()),
        MOTION_BLOCKING_NO_LEAVES(s -> (blocksMotion(s) || !s.m_60819_().m_76178_())
                && !(s.m_60734_() instanceof net.minecraft.world.level.block.LeavesBlock));

        private final Predicate<BlockState> counts;

        Types(Predicate<BlockState> counts) {
            this.counts = counts;
        }

        public boolean counts(BlockState state) {
            return counts.test(state);
        }

        /**
         * Minecraft ignores fluid here; this stub drops waterlogged blocks.
         */
        private static boolean blocksMotion(BlockState s) {
            return !s.m_60795_() && s.m_60819_().m_76178_() && s.m_280555_();
        }
    }
}
