// Stand-in for Minecraft's LightningBolt: written from this mod's calls, not the real implementation.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** A bolt lives a few ticks and is gone. */
public class LightningBolt extends Entity {
    private int life = 2;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (--life < 0) {
            m_146870_();
        }
    }
}
