// Stand-in for Minecraft's Projectile: written from this mod's calls, not the real implementation.
package net.minecraft.world.entity.projectile;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

/**
 * A projectile moves by its velocity each tick. Before moving it traces the segment it covers over the
 * level's blocks and the entities near it; on a hit it posts Forge's ProjectileImpactEvent and, unless
 * that is cancelled, calls its onHit hooks.
 */
public abstract class Projectile extends Entity {
    private Entity owner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public Entity m_19749_() {
        return owner;
    }

    public void m_5602_(Entity owner) {
        this.owner = owner;
    }

    /** Sets the velocity: the direction (with a little random spread) times the speed. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        // The spread here is a uniform amount with a random sign on each axis, unlike the game's
        // triangular draw.
        Vec3 dir = new Vec3(x, y, z).m_82541_().m_82520_(
                f_19796_.m_188500_() * 0.0075D * inaccuracy * (f_19796_.m_188499_() ? 1 : -1),
                f_19796_.m_188500_() * 0.0075D * inaccuracy * (f_19796_.m_188499_() ? 1 : -1),
                f_19796_.m_188500_() * 0.0075D * inaccuracy * (f_19796_.m_188499_() ? 1 : -1)).m_82490_(velocity);
        m_20256_(dir);
        double horizontal = Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_);
        m_146922_((float) Math.toDegrees(Math.atan2(dir.f_82479_, dir.f_82481_)));
        m_146926_((float) Math.toDegrees(Math.atan2(dir.f_82480_, horizontal)));
    }

    /** Shoots along the shooter's pitch/yaw (plus a roll offset), adding the shooter's own motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double x = -Math.sin(Math.toRadians(yRot)) * Math.cos(Math.toRadians(xRot));
        double y = -Math.sin(Math.toRadians(xRot + roll));
        double z = Math.cos(Math.toRadians(yRot)) * Math.cos(Math.toRadians(xRot));
        m_6686_(x, y, z, velocity, inaccuracy);
        Vec3 shooterMotion = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(shooterMotion.f_82479_, shooter.m_20096_() ? 0.0D : shooterMotion.f_82480_, shooterMotion.f_82481_));
    }

    protected boolean m_5603_(Entity target) {
        if (!target.m_6084_() || !target.m_6087_() || target == this) {
            return false;
        }
        if (target instanceof Player player && player.m_5833_()) {
            return false;
        }
        // Only the owner itself is skipped until the projectile has left it; the game also skips
        // anything riding the same vehicle as the owner.
        return target != owner || leftOwner;
    }

    /** Finds what the move from the current position by the given motion hits first, or a miss. */
    protected HitResult traceMove(Vec3 motion) {
        Vec3 from = m_20182_();
        Vec3 to = from.m_82549_(motion);
        HitResult hit = traceBlocks(from, to);
        if (hit.m_6662_() != HitResult.Type.MISS) {
            to = hit.m_82450_();
        }
        EntityHitResult entityHit = traceEntities(from, to);
        return entityHit != null ? entityHit : hit;
    }

    private HitResult traceBlocks(Vec3 from, Vec3 to) {
        Level level = m_9236_();
        double length = from.m_82554_(to);
        int steps = Math.max(1, (int) Math.ceil(length / 0.05D));
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = BlockPos.m_274561_(from.f_82479_ + (to.f_82479_ - from.f_82479_) * t,
                    from.f_82480_ + (to.f_82480_ - from.f_82480_) * t, from.f_82481_ + (to.f_82481_ - from.f_82481_) * t);
            if (pos.equals(last)) {
                continue;
            }
            last = pos;
            BlockState state = level.m_8055_(pos);
            // Any non-air block with no fluid counts as a full cube here, so shapeless blocks such
            // as plants stop the projectile and waterlogged blocks let it pass; the game traces
            // each block's collision shape.
            if (!state.m_60795_() && state.m_60819_().m_76178_()) {
                AABB box = new AABB(pos);
                Vec3 at = box.m_82371_(from, to).orElse(from);
                return new BlockHitResult(at, faceOf(box, at, from), pos, box.m_82390_(from));
            }
        }
        Vec3 dir = to.m_82546_(from);
        Direction facing = Math.abs(dir.f_82480_) >= Math.max(Math.abs(dir.f_82479_), Math.abs(dir.f_82481_))
                ? (dir.f_82480_ > 0 ? Direction.DOWN : Direction.UP)
                : Math.abs(dir.f_82479_) >= Math.abs(dir.f_82481_)
                ? (dir.f_82479_ > 0 ? Direction.WEST : Direction.EAST)
                : (dir.f_82481_ > 0 ? Direction.NORTH : Direction.SOUTH);
        return BlockHitResult.m_82426_(to, facing, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    private static Direction faceOf(AABB box, Vec3 at, Vec3 from) {
        double eps = 1.0E-6D;
        if (Math.abs(at.f_82479_ - box.f_82288_) < eps) return Direction.WEST;
        if (Math.abs(at.f_82479_ - box.f_82291_) < eps) return Direction.EAST;
        if (Math.abs(at.f_82480_ - box.f_82289_) < eps) return Direction.DOWN;
        if (Math.abs(at.f_82480_ - box.f_82292_) < eps) return Direction.UP;
        if (Math.abs(at.f_82481_ - box.f_82290_) < eps) return Direction.NORTH;
        if (Math.abs(at.f_82481_ - box.f_82293_) < eps) return Direction.SOUTH;
        return from.f_82480_ >= box.f_82292_ ? Direction.UP : Direction.DOWN;
    }

    private EntityHitResult traceEntities(Vec3 from, Vec3 to) {
        AABB area = m_20191_().m_82369_(to.m_82546_(from)).m_82400_(1.0D);
        List<Entity> candidates = m_9236_().m_6249_(this, area, this::m_5603_);
        Entity best = null;
        Vec3 bestAt = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity entity : candidates) {
            Vec3 at = entity.m_20191_().m_82400_(0.3D).m_82371_(from, to).orElse(null);
            if (at != null && from.m_82557_(at) < bestDist) {
                best = entity;
                bestAt = at;
                bestDist = from.m_82557_(at);
            }
        }
        return best == null ? null : new EntityHitResult(best, bestAt);
    }

    /** Posts the impact event and, unless it is cancelled, runs the hit hooks. */
    protected void handleHit(HitResult hit) {
        if (hit.m_6662_() == HitResult.Type.MISS || m_213877_()) {
            return;
        }
        if (!MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit))) {
            m_6532_(hit);
        }
    }

    /**
     * Unlike the game, this stub emits no projectile-land game event after either hook.
     */
    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) {
            m_5790_((EntityHitResult) result);
        } else if (result.m_6662_() == HitResult.Type.BLOCK) {
            m_8060_((BlockHitResult) result);
        }
    }

    protected void m_5790_(EntityHitResult result) {
    }

    /**
     * Empty here; in the game this hook passes the hit on to the struck block's state.
     */
    protected void m_8060_(BlockHitResult result) {
    }

    @Override
    public void m_8119_() {
        if (!leftOwner) {
            leftOwner = owner == null || !owner.m_20191_().m_82400_(1.0D).m_82381_(m_20191_());
        }
        super.m_8119_();
    }
}
