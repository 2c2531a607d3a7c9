// Stand-in for Minecraft's Entity: written from this mod's calls, not the real implementation.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    private float yRot;
    private float xRot;
    private boolean onGround;
    private boolean noGravity;
    private boolean shiftKeyDown;
    private int remainingFireTicks;
    private boolean removed;
    private Entity vehicle;
    private final UUID uuid;
    private CompoundTag persistentData;
    protected final RandomSource f_19796_;
    public int f_19797_;
    public boolean f_19864_;
    public float f_19789_;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // With no level the seed is fixed, so every such entity shares one random sequence and one
        // UUID; Minecraft gives each entity its own unseeded random source.
        this.f_19796_ = RandomSource.create(level == null ? 0L : level.f_46441_.m_188505_());
        this.uuid = new UUID(f_19796_.m_188505_(), f_19796_.m_188505_());
        m_6034_(0.0D, 0.0D, 0.0D);
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    /** Plain helper: the level the entity is now in (set when it changes dimension). */
    protected void setLevel(Level level) {
        this.level = level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    // ---- position, rotation, motion ----

    public void m_6034_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        float w = type == null ? 0.6F : type.m_20678_();
        float h = type == null ? 1.8F : type.m_20679_();
        this.bb = new AABB(x - w / 2.0D, y, z - w / 2.0D, x + w / 2.0D, y + h, z + w / 2.0D);
    }

    public Vec3 m_20182_() {
        return position;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public float m_20192_() {
        return (float) ((bb.f_82292_ - bb.f_82289_) * 0.85D);
    }

    public double m_20188_() {
        return m_20186_() + m_20192_();
    }

    public Vec3 m_146892_() {
        return new Vec3(m_20185_(), m_20188_(), m_20189_());
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_());
    }

    public AABB m_20191_() {
        return bb;
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    /**
     * Moves by the offset, Y first, then X and Z, each axis stopped by the collision shapes (asked with
     * this entity's context) of the blocks in the way; a stopped axis loses its motion, a stopped fall lands.
     */
    public void moveWithCollisions(Vec3 delta) {
        // Unlike Minecraft's move, this has no step-up and builds up no fall distance, and X
        // always goes before Z, where Minecraft takes the larger horizontal axis first.
        double dy = collide(delta.f_82480_, 1);
        m_6034_(m_20185_(), m_20186_() + dy, m_20189_());
        double dx = collide(delta.f_82479_, 0);
        m_6034_(m_20185_() + dx, m_20186_(), m_20189_());
        double dz = collide(delta.f_82481_, 2);
        m_6034_(m_20185_(), m_20186_(), m_20189_() + dz);
        Vec3 v = deltaMovement;
        deltaMovement = new Vec3(dx != delta.f_82479_ ? 0 : v.f_82479_, dy != delta.f_82480_ ? 0 : v.f_82480_, dz != delta.f_82481_ ? 0 : v.f_82481_);
        onGround = delta.f_82480_ < 0 && dy != delta.f_82480_;
    }

    private double collide(double d, int axis) {
        double[] lo = {bb.f_82288_, bb.f_82289_, bb.f_82290_};
        double[] hi = {bb.f_82291_, bb.f_82292_, bb.f_82293_};
        int[] min = new int[3];
        int[] max = new int[3];
        for (int i = 0; i < 3; i++) {
            min[i] = (int) Math.floor(lo[i] + (i == axis ? Math.min(0, d) : 0) - 1.0E-7D);
            max[i] = (int) Math.floor(hi[i] + (i == axis ? Math.max(0, d) : 0) + 1.0E-7D);
        }
        CollisionContext context = CollisionContext.m_82750_(this);
        for (int x = min[0]; x <= max[0] && d != 0; x++) {
            for (int y = min[1]; y <= max[1]; y++) {
                for (int z = min[2]; z <= max[2]; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    if (state.m_60795_()) {
                        continue;
                    }
                    for (AABB s : state.m_60742_(level, pos, context).m_83299_()) {
                        double[] slo = {s.f_82288_ + x, s.f_82289_ + y, s.f_82290_ + z};
                        double[] shi = {s.f_82291_ + x, s.f_82292_ + y, s.f_82293_ + z};
                        boolean across = true;
                        for (int i = 0; i < 3; i++) {
                            across &= i == axis || (shi[i] > lo[i] + 1.0E-7D && slo[i] < hi[i] - 1.0E-7D);
                        }
                        if (across && d > 0 && slo[axis] >= hi[axis] - 1.0E-7D) {
                            d = Math.min(d, slo[axis] - hi[axis]);
                        } else if (across && d < 0 && shi[axis] <= lo[axis] + 1.0E-7D) {
                            d = Math.max(d, shi[axis] - lo[axis]);
                        }
                    }
                }
            }
        }
        return d;
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /** Unit vector the entity faces, from its pitch (xRot) and yaw (yRot) in degrees. */
    protected final Vec3 m_20171_(float xRot, float yRot) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        double cosPitch = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * cosPitch, -Math.sin(pitch), Math.cos(yaw) * cosPitch);
    }

    public Vec3 m_20154_() {
        return m_20171_(xRot, yRot);
    }

    public Vec3 m_20252_(float partialTicks) {
        // The partial ticks are ignored in this stub, so it does not blend the last and current
        // rotation as Minecraft does.
        return m_20154_();
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean m_20068_() {
        return noGravity;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public void m_183634_() {
        this.f_19789_ = 0.0F;
    }

    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x;
        double dy = m_20186_() - y;
        double dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity other) {
        return m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_());
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    public Entity m_20202_() {
        return vehicle;
    }

    public boolean m_20329_(Entity vehicle) {
        // Always succeeds and only sets the field; Minecraft checks whether riding is allowed and
        // adds the entity to the vehicle's passengers.
        this.vehicle = vehicle;
        return true;
    }

    public boolean m_6087_() {
        return false;
    }

    public float m_6143_() {
        return 0.0F;
    }

    // ---- fire ----

    public boolean m_6060_() {
        return remainingFireTicks > 0;
    }

    public void m_7311_(int ticks) {
        this.remainingFireTicks = ticks;
    }

    public void m_20254_(int seconds) {
        // No fire-protection reduction is applied in this stub, unlike Minecraft for living
        // entities.
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) {
            m_7311_(ticks);
        }
    }

    public void m_20095_() {
        m_7311_(0);
    }

    public boolean m_5825_() {
        // Always false in this stub, while Minecraft asks the entity type whether it is fire
        // immune.
        return false;
    }

    // ---- fluids (read from the level's blocks) ----

    public boolean m_20069_() {
        // Any non-empty fluid counts here, lava included, whereas Minecraft tests for the water
        // tag.
        return level != null && !level.m_6425_(m_20183_()).m_76178_();
    }

    public boolean m_5842_() {
        return level != null && !level.m_6425_(BlockPos.m_274561_(m_20185_(), m_20188_(), m_20189_())).m_76178_();
    }

    // ---- life ----

    public boolean m_6084_() {
        return !removed;
    }

    public boolean m_213877_() {
        return removed;
    }

    public void m_146870_() {
        this.removed = true;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public ItemEntity m_19983_(ItemStack stack) {
        return m_20000_(stack, 0.0F);
    }

    public ItemEntity m_20000_(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || level == null || level.f_46443_) {
            return null;
        }
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_() + yOffset, m_20189_(), stack);
        item.m_32060_();
        level.m_7967_(item);
        return item;
    }

    public void m_213846_(Component message) {
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return null;
    }

    // ---- ticking ----

    public void m_8119_() {
        m_6075_();
    }

    /** Per-tick basics: age, fire countdown (water puts it out), and the hooks of blocks it stands in or on. */
    public void m_6075_() {
        f_19797_++;
        if (remainingFireTicks > 0) {
            if (m_20069_()) {
                remainingFireTicks = 0;
            } else {
                remainingFireTicks--;
                // Fire-immune entities lose one tick of fire per tick here, where Minecraft
                // removes four.
                if (!m_5825_() && remainingFireTicks % 20 == 0 && level != null && !level.f_46443_) {
                    m_6469_(new DamageSource("onFire"), 1.0F);
                }
            }
        }
        if (level != null && !removed) {
            // Runs every tick even when the entity stands still; Minecraft calls this from
            // movement instead.
            checkInsideBlocks();
        }
    }

    /** Calls the entityInside hook of every block the box overlaps, and stepOn of the block below when on ground. */
    protected void checkInsideBlocks() {
        AABB box = bb;
        int x0 = (int) Math.floor(box.f_82288_ + 1.0E-7D);
        int y0 = (int) Math.floor(box.f_82289_ + 1.0E-7D);
        int z0 = (int) Math.floor(box.f_82290_ + 1.0E-7D);
        int x1 = (int) Math.floor(box.f_82291_ - 1.0E-7D);
        int y1 = (int) Math.floor(box.f_82292_ - 1.0E-7D);
        int z1 = (int) Math.floor(box.f_82293_ - 1.0E-7D);
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    if (!state.m_60795_()) {
                        state.m_60734_().m_7892_(state, level, pos, this);
                    }
                    if (removed) {
                        return;
                    }
                }
            }
        }
        if (onGround) {
            BlockPos below = BlockPos.m_274561_(m_20185_(), m_20186_() - 0.2D, m_20189_());
            BlockState state = level.m_8055_(below);
            if (!state.m_60795_()) {
                state.m_60734_().m_141947_(level, below, state, this);
            }
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + m_20185_() + ", " + m_20186_() + ", " + m_20189_() + "]";
    }
}
