// Stand-in for Minecraft's PathNavigation: written from this mod's calls, not the real implementation.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/** Walks the mob in a straight line towards its target, at speed modifier times a base speed per tick. */
public class PathNavigation {
    private static final double BASE_SPEED = 0.1D;
    protected final Mob f_26494_;
    private Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.f_26494_ = mob;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.speedModifier = speed;
        return true;
    }

    /** The point the mob is heading to, or null when idle. */
    public Vec3 getTargetPos() {
        return target;
    }

    public void m_26573_() {
        this.target = null;
    }

    public void m_7638_() {
        if (target == null) {
            return;
        }
        Vec3 pos = f_26494_.m_20182_();
        Vec3 diff = new Vec3(target.f_82479_ - pos.f_82479_, 0.0D, target.f_82481_ - pos.f_82481_);
        double step = BASE_SPEED * speedModifier;
        if (diff.m_82553_() <= step) {
            f_26494_.m_6034_(target.f_82479_, pos.f_82480_, target.f_82481_);
            target = null;
            return;
        }
        Vec3 move = diff.m_82541_().m_82490_(step);
        // Moves through any blocks; the real navigation follows a computed path.
        f_26494_.m_6034_(pos.f_82479_ + move.f_82479_, pos.f_82480_, pos.f_82481_ + move.f_82481_);
    }
}
