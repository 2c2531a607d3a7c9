// Stand-in for Minecraft's PrimedTnt: written from this mod's calls, not the real implementation.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** Lit TNT: its fuse (80 ticks) counts down each tick; when it runs out the TNT is gone and explodes with power 4. */
public class PrimedTnt extends Entity {
    private LivingEntity owner;
    private int fuse = 80;

    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) {
        super(type, level);
    }

    public PrimedTnt(Level level, double x, double y, double z, LivingEntity owner) {
        this(EntityType.f_20515_, level);
        m_6034_(x, y, z);
        double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
        m_20334_(-Math.sin(angle) * 0.02D, 0.2D, -Math.cos(angle) * 0.02D);
        this.owner = owner;
    }

    public LivingEntity m_19749_() {
        return owner;
    }

    public int m_32100_() {
        return fuse;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Removed only on the server; the real TNT is removed on clients too.
        if (--fuse <= 0 && !m_9236_().f_46443_) {
            m_146870_();
            m_9236_().m_255391_(this, m_20185_(), m_20186_() + 0.0625D, m_20189_(), 4.0F, Level.ExplosionInteraction.TNT);
        }
    }
}
