// Stand-in for Minecraft's AbstractArrow: written from this mod's calls, not the real implementation.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * An arrow flies like a thrown thing with stronger gravity, sticks in the block it hits, and on an
 * entity deals damage from its speed (passing its fire on) and is used up.
 */
public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0D;
    protected boolean f_36703_;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_(), level);
        m_5602_(shooter);
    }

    /** Whether the arrow is stuck in a block. */
    public boolean isInGround() {
        return f_36703_;
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        // No critical-hit bonus here, unlike the real arrow.
        int damage = (int) Math.ceil(Math.max(m_20184_().m_82553_() * baseDamage, 0.0D));
        if (m_6060_()) {
            target.m_20254_(5);
        }
        target.m_6469_(new DamageSource("arrow", this, m_19749_()), damage);
        // Always removed here; the real arrow bounces back when the target refuses the damage.
        m_146870_();
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        Vec3 at = result.m_82450_();
        m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        m_20256_(Vec3.f_82478_);
        this.f_36703_ = true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_213877_() || f_36703_) {
            return;
        }
        Vec3 motion = m_20184_();
        HitResult hit = traceMove(motion);
        if (hit.m_6662_() != HitResult.Type.MISS) {
            handleHit(hit);
            if (m_213877_() || f_36703_) {
                return;
            }
        }
        Vec3 pos = m_20182_().m_82549_(motion);
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        float drag = m_20069_() ? 0.6F : 0.99F;
        Vec3 slowed = motion.m_82490_(drag);
        m_20334_(slowed.f_82479_, slowed.f_82480_ - (m_20068_() ? 0.0D : 0.05D), slowed.f_82481_);
    }
}
