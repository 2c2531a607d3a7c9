// Stand-in for Minecraft's FallingBlockEntity: written from this mod's calls, not the real implementation.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * A block falling under gravity (0.04 per tick); when the block below its new position is not air or
 * fluid, it lands and is placed where it is.
 */
public class FallingBlockEntity extends Entity {
    private BlockState blockState = Blocks.f_49992_.m_49966_();
    public int f_31942_;

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
        super(type, level);
    }

    private FallingBlockEntity(Level level, double x, double y, double z, BlockState state) {
        this(EntityType.f_20450_, level);
        this.blockState = state;
        m_6034_(x, y, z);
    }

    /** Takes the block at pos out of the level and makes it fall. */
    public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = new FallingBlockEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, state);
        // Always leaves air; the real game leaves the block's fluid, such as water from a
        // waterlogged block.
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        level.m_7967_(entity);
        return entity;
    }

    public BlockState m_31980_() {
        return blockState;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_213877_()) {
            return;
        }
        f_31942_++;
        Level level = m_9236_();
        Vec3 motion = m_20184_().m_82520_(0.0D, m_20068_() ? 0.0D : -0.04D, 0.0D);
        Vec3 next = m_20182_().m_82549_(motion);
        BlockPos below = BlockPos.m_274561_(next.f_82479_, next.f_82480_ - 1.0E-3D, next.f_82481_);
        BlockState belowState = level.m_8055_(below);
        if (!belowState.m_60795_() && belowState.m_60819_().m_76178_() && next.f_82480_ <= below.m_123342_() + 1.0D) {
            BlockPos landing = below.m_7494_();
            m_6034_(landing.m_123341_() + 0.5D, landing.m_123342_(), landing.m_123343_() + 0.5D);
            m_6853_(true);
            if (!level.f_46443_) {
                level.m_7731_(landing, blockState, 3);
                m_146870_();
            }
            return;
        }
        // Nothing drops here; the real entity drops its block as an item when it gives up.
        if (next.f_82480_ < -128.0D || f_31942_ > 600) {
            m_146870_();
            return;
        }
        m_20256_(motion.m_82490_(0.98D));
        m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
    }
}
