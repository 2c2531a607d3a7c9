// Stand-in for Minecraft's ThrowableProjectile: written from this mod's calls, not the real implementation.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Thrown things: trace, move, slow down by air (or water) drag, fall by their gravity. */
public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity owner, Level level) {
        this(type, owner.m_20185_(), owner.m_20188_() - 0.1D, owner.m_20189_(), level);
        m_5602_(owner);
    }

    protected float m_7139_() {
        return 0.03F;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_213877_()) {
            return;
        }
        Vec3 motion = m_20184_();
        HitResult hit = traceMove(motion);
        if (hit.m_6662_() != HitResult.Type.MISS) {
            handleHit(hit);
            if (m_213877_()) {
                return;
            }
        }
        // Unlike the game, the projectile moves without turning to face its motion and without
        // checking the blocks it is inside.
        Vec3 pos = m_20182_().m_82549_(motion);
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        float drag = m_20069_() ? 0.8F : 0.99F;
        Vec3 slowed = motion.m_82490_(drag);
        m_20334_(slowed.f_82479_, slowed.f_82480_ - (m_20068_() ? 0.0D : m_7139_()), slowed.f_82481_);
    }
}
