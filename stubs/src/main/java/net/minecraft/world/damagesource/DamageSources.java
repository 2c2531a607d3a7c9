// Stand-in for Minecraft's DamageSources: written from this mod's calls, not the real implementation.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;

public class DamageSources {
    private final DamageSource generic = new DamageSource("generic");
    private final DamageSource inWall = new DamageSource("inWall");

    public DamageSource m_269264_() {
        return generic;
    }

    public DamageSource m_269318_() {
        return inWall;
    }

    /** Damage from an explosion. */
    public DamageSource m_269093_(Explosion explosion) {
        // Explosion ignored; Minecraft reads its source entities.
        return new DamageSource("explosion");
    }

    public DamageSource m_269390_(Entity projectile, Entity thrower) {
        return new DamageSource("thrown", projectile, thrower);
    }
}
