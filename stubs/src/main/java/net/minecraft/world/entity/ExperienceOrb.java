// Stand-in for Minecraft's ExperienceOrb: written from this mod's calls, not the real implementation.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Experience points lying in the level, one orb for each award. */
public class ExperienceOrb extends Entity {
    private int value;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
        super(type, level);
    }

    /** Drops the amount at the position; an amount of 0 drops nothing. */
    public static void m_147082_(ServerLevel level, Vec3 pos, int amount) {
        if (amount > 0) {
            // One orb holds the whole amount; the real game splits it into several.
            ExperienceOrb orb = new ExperienceOrb(EntityType.f_20570_, level);
            orb.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
            orb.value = amount;
            level.m_7967_(orb);
        }
    }

    public int m_20801_() {
        return value;
    }
}
