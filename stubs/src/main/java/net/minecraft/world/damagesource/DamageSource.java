// Stand-in for Minecraft's DamageSource: written from this mod's calls, not the real implementation.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(String msgId, Entity directEntity, Entity causingEntity) {
        this.msgId = msgId;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(String msgId) {
        this(msgId, null, null);
    }

    public String m_19385_() {
        return msgId;
    }

    /** The entity responsible (the thrower of a projectile). */
    public Entity m_7639_() {
        return causingEntity;
    }

    /** The entity that actually struck (the projectile itself). */
    public Entity m_7640_() {
        return directEntity;
    }

    @Override
    public String toString() {
        return "DamageSource (" + msgId + ")";
    }
}
