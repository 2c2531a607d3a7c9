// Stand-in for Minecraft's AgeableMob: written from this mod's calls, not the real implementation.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    public int m_146764_() {
        return age;
    }

    /** Negative ages are babies growing up. */
    public void m_146762_(int age) {
        this.age = age;
    }

    @Override
    public boolean m_6162_() {
        return age < 0;
    }

    @Override
    public void m_6863_(boolean baby) {
        m_146762_(baby ? -24000 : 0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Always ages here; Minecraft only living ones, server side.
        if (age < 0) {
            age++;
        } else if (age > 0) {
            age--;
        }
    }
}
