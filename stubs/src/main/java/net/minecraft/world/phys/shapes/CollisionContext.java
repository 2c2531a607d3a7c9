// Stand-in for Minecraft's CollisionContext: written from this mod's calls, not the real implementation.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

/** Who is asking for a shape: an entity, or nobody. */
public interface CollisionContext {
    static CollisionContext m_82749_() {
        return EntityCollisionContext.f_82868_;
    }

    static CollisionContext m_82750_(Entity entity) {
        return new EntityCollisionContext(entity);
    }
}
