// Stand-in for Minecraft's Explosion: written from this mod's calls, not the real implementation.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** A blast at a point: it lists the blocks within its radius and the entities within twice the radius. */
public class Explosion {
    private final Level level;
    private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;
    private final boolean breaksBlocks;
    private final List<BlockPos> toBlow = new ArrayList<>();
    private final List<Entity> hitEntities = new ArrayList<>();

    public Explosion(Level level, Entity source, double x, double y, double z, float radius, boolean breaksBlocks) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.breaksBlocks = breaksBlocks;
    }

    public Vec3 getPosition() {
        return new Vec3(x, y, z);
    }

    /** Works out the affected blocks and entities. */
    public void explode() {
        toBlow.clear();
        hitEntities.clear();
        int r = (int) Math.ceil(radius);
        BlockPos centre = BlockPos.m_274561_(x, y, z);
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos pos = centre.m_7918_(dx, dy, dz);
                    double ddx = pos.m_123341_() + 0.5 - x, ddy = pos.m_123342_() + 0.5 - y, ddz = pos.m_123343_() + 0.5 - z;
                    // Every non-air block in the sphere goes, whatever its blast resistance,
                    // unlike Minecraft, whose rays resistance can stop.
                    if (ddx * ddx + ddy * ddy + ddz * ddz <= radius * radius && !level.m_8055_(pos).m_60795_()) {
                        toBlow.add(pos);
                    }
                }
            }
        }
        double reach = radius * 2.0;
        AABB box = new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach);
        for (Entity e : level.m_6249_(source, box, e -> true)) {
            if (e.m_20182_().m_82554_(getPosition()) <= reach) {
                hitEntities.add(e);
            }
        }
    }

    /** The entities the blast will hit; Forge's Detonate listeners may remove entries. */
    public List<Entity> getHitEntities() {
        return hitEntities;
    }

    public List<BlockPos> getToBlow() {
        return toBlow;
    }

    /** Hurts the listed entities (less with distance) and breaks the listed blocks with their drops. */
    public void finalizeExplosion() {
        if (level.f_46443_) {
            return;
        }
        double reach = radius * 2.0;
        for (Entity e : new ArrayList<>(hitEntities)) {
            double dist = e.m_20182_().m_82554_(getPosition()) / reach;
            // Distance alone scales damage here, with no line-of-sight exposure or knockback,
            // unlike Minecraft.
            float damage = (float) ((1.0 - dist) * (1.0 - dist) * 7.0 * reach + 1.0);
            e.m_6469_(level.m_269111_().m_269093_(this), damage);
        }
        if (breaksBlocks) {
            for (BlockPos pos : toBlow) {
                level.m_46953_(pos, true, source);
            }
        }
    }
}
