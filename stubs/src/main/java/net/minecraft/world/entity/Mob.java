// Stand-in for Minecraft's Mob: written from this mod's calls, not the real implementation.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    protected PathNavigation f_21344_;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21344_ = new PathNavigation(this);
        // Called even on a client level; the real Mob registers goals only on the server.
        m_8099_();
    }

    protected void m_8099_() {
    }

    public PathNavigation m_21573_() {
        return f_21344_;
    }

    /** Server-side movement of an awake mob: moves by its motion, then gravity (0.08) and drag (0.98, 0.91 sideways). */
    private void travel() {
        if (m_5803_()) {
            return;
        }
        moveWithCollisions(m_20184_());
        Vec3 v = m_20184_();
        m_20334_(v.f_82479_ * 0.91D, (v.f_82480_ - (m_20068_() ? 0.0D : 0.08D)) * 0.98D, v.f_82481_ * 0.91D);
    }

    /** A dead mob lies 20 ticks, then is removed. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_21224_() && ++f_20919_ >= 20) {
            m_146870_();
        }
        if (m_9236_() != null && !m_9236_().f_46443_ && m_6084_()) {
            f_21345_.m_25373_();
            f_21344_.m_7638_();
            travel();
        }
    }
}
