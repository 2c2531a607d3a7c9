// Stand-in for Minecraft's ClipContext: written from this mod's calls, not the real implementation.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A ray from one point to another, with which block shape (collision or outline) and which fluids stop it. */
public class ClipContext {
    public enum Block { COLLIDER, OUTLINE, VISUAL, FALLDAMAGE_RESETTING }

    public enum Fluid { NONE, SOURCE_ONLY, ANY, WATER }

    private static final List<AABB> FULL_CUBE = List.of(new AABB(0, 0, 0, 1, 1, 1));

    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;
    private final CollisionContext collisionContext;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.collisionContext = entity == null ? CollisionContext.m_82749_() : new EntityCollisionContext(entity);
    }

    Vec3 from() {
        return from;
    }

    Vec3 to() {
        return to;
    }

    /** Where the ray first meets this block's shape (by the block mode) or its fluid (by the fluid mode); null if it does not. */
    public BlockHitResult clipBlock(BlockGetter level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        double[] best = null;
        if (!state.m_60795_() && !(state.m_60734_() instanceof LiquidBlock)) {
            // Only COLLIDER uses the collision shape, and OUTLINE, VISUAL and FALLDAMAGE_RESETTING
            // all use the outline shape here. Minecraft gives VISUAL the block's visual shape, and
            // gives FALLDAMAGE_RESETTING a full block only for blocks in the fall-damage-resetting
            // tag.
            VoxelShape shape = block == Block.COLLIDER
                    ? state.m_60742_(level, pos, collisionContext)
                    : state.m_60808_(level, pos);
            if (!shape.m_83281_()) {
                best = clipBoxes(shape.m_83299_(), pos);
            }
        }
        if (acceptsFluid(level.m_6425_(pos))) {
            // This stub clips any accepted fluid as a full cube. Minecraft clips against the fluid
            // state's own shape, which follows the fluid's height.
            double[] fluidHit = clipBoxes(FULL_CUBE, pos);
            if (fluidHit != null && (best == null || fluidHit[0] < best[0])) {
                best = fluidHit;
            }
        }
        if (best == null) {
            return null;
        }
        double t = best[0];
        Vec3 hit = new Vec3(from.f_82479_ + (to.f_82479_ - from.f_82479_) * t,
                from.f_82480_ + (to.f_82480_ - from.f_82480_) * t,
                from.f_82481_ + (to.f_82481_ - from.f_82481_) * t);
        return new BlockHitResult(hit, Direction.values()[(int) best[1]], pos, t == 0);
    }

    private boolean acceptsFluid(FluidState state) {
        return switch (fluid) {
            case NONE -> false;
            case SOURCE_ONLY -> state.m_76170_();
            case ANY -> !state.m_76178_();
            case WATER -> state.m_205070_(FluidTags.f_13131_);
        };
    }

    /** Nearest entry {t, face ordinal} of the segment into any of the boxes (block-local, moved to pos). */
    private double[] clipBoxes(List<AABB> boxes, BlockPos pos) {
        double[] best = null;
        double[] o = {from.f_82479_ - pos.m_123341_(), from.f_82480_ - pos.m_123342_(), from.f_82481_ - pos.m_123343_()};
        double[] d = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        for (AABB box : boxes) {
            double[] min = {box.f_82288_, box.f_82289_, box.f_82290_};
            double[] max = {box.f_82291_, box.f_82292_, box.f_82293_};
            double tEnter = 0, tExit = 1;
            int face = Direction.UP.ordinal();
            boolean miss = false;
            for (int axis = 0; axis < 3 && !miss; axis++) {
                if (Math.abs(d[axis]) < 1.0E-12) {
                    miss = o[axis] < min[axis] || o[axis] > max[axis];
                    continue;
                }
                double t1 = (min[axis] - o[axis]) / d[axis];
                double t2 = (max[axis] - o[axis]) / d[axis];
                boolean towardsMax = d[axis] < 0;
                double near = Math.min(t1, t2), far = Math.max(t1, t2);
                if (near > tEnter) {
                    tEnter = near;
                    face = faceOf(axis, towardsMax).ordinal();
                }
                tExit = Math.min(tExit, far);
                miss = tEnter > tExit;
            }
            if (!miss && (best == null || tEnter < best[0])) {
                best = new double[] {tEnter, face};
            }
        }
        return best;
    }

    /** The face a ray crosses when it enters through the min side (moving +) or the max side (moving -). */
    private static Direction faceOf(int axis, boolean maxSide) {
        return switch (axis) {
            case 0 -> maxSide ? Direction.EAST : Direction.WEST;
            case 1 -> maxSide ? Direction.UP : Direction.DOWN;
            default -> maxSide ? Direction.SOUTH : Direction.NORTH;
        };
    }
}
