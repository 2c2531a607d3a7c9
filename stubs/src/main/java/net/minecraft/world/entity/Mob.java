// Stand-in for Minecraft's Mob: written from this mod's calls, not the real implementation.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    protected PathNavigation f_21344_;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21344_ = new PathNavigation(this);
        m_8099_();
    }

    protected void m_8099_() {
    }

    public PathNavigation m_21573_() {
        return f_21344_;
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
        }
    }
}
