/*
 * A falling block that living entities pass into unless they wear leather boots. m_5939_ gives a
 * full cube to falling-block entities, to booted living entities and to contexts without an
 * entity, and an empty shape to other living entities. In m_7892_, booted entities are slowed and
 * kept from moving down, while the rest are dragged down slowly, given effects, damaged once their
 * head is covered, and shown particles. Items get their own damping, and players whose f_35935_
 * ability flag is set are skipped in both movement hooks.
 */
package net.zaldetra.blocks.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class QuicksandBlock extends FallingBlock {

    /**
     * Full cube, so falling blocks land on top and booted entities can stand on it.
     */
    private static final VoxelShape NORMAL_COLLISION_SHAPE = Shapes.m_83144_();

    private static final VoxelShape LIVING_ENTITY_COLLISION_SHAPE = Block.m_49796_(0.0, 0.0, 0.0, 16.0, 2.0, 16.0);

    /**
     * Multipliers on x and z velocity each tick; sneaking keeps more speed (0.50) but sinks
     * faster.
     */
    private static final double NORMAL_HORIZONTAL_SLOWDOWN = 0.35;
    private static final double SNEAK_HORIZONTAL_SLOWDOWN = 0.50;

    /**
     * Target downward speeds for normal and sneaking movement; MAX_DOWN_SPEED is the fastest fall
     * allowed.
     */
    private static final double SINK_SPEED = -0.0001;
    private static final double SNEAK_SINK_SPEED = -0.006;
    private static final double MAX_DOWN_SPEED = -0.065;

    /**
     * Items keep 85% of their horizontal speed each tick.
     */
    private static final double ITEM_SLOWDOWN = 0.85;

    private static final int MINING_FATIGUE_DURATION = 40;
    private static final int MINING_FATIGUE_AMPLIFIER = 0;

    private static final int SLOWNESS_DURATION = 30;
    private static final int SLOWNESS_AMPLIFIER = 1;

    private static final float QUICKSAND_DAMAGE = 1.0F;
    /**
     * Damage lands only on ticks where the entity's f_19797_ counter is a multiple of 10.
     */
    private static final int DAMAGE_INTERVAL_TICKS = 10;

    public QuicksandBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283761_)
                .m_60978_(1.2F)
                .m_60918_(SoundType.f_56746_)
                .m_60955_()
                .m_60960_((state, world, pos) -> false)
                .m_60971_((state, world, pos) -> true));
    }

    @Override
    public void m_141947_(Level world, BlockPos pos, BlockState state, Entity entity) {
        // Parent behaviour runs first, before this extra slowdown is added.
        super.m_141947_(world, pos, state, entity);

        if (!(entity instanceof LivingEntity livingEntity)) {
            return;
        }

        // Only entities wearing leather boots stand on top and get slowed
        if (!hasLeatherBoots(livingEntity)) {
            return;
        }

        if (entity instanceof Player player && player.m_150110_().f_35935_) {
            return;
        }

        Vec3 velocity = entity.m_20184_();
        // For example, an x speed of 0.2 becomes 0.09, and vertical speed is left alone.
        entity.m_20334_(velocity.f_82479_ * 0.45, velocity.f_82480_, velocity.f_82481_ * 0.45);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Contexts without an entity fall through to the full cube.
        if (context instanceof EntityCollisionContext entityContext) {
            Entity entity = entityContext.m_193113_();

            if (entity instanceof FallingBlockEntity) {
                return NORMAL_COLLISION_SHAPE;
            }

            if (entity instanceof LivingEntity livingEntity) {
                if (hasLeatherBoots(livingEntity)) {
                    return NORMAL_COLLISION_SHAPE;
                }

                // Living entities without leather boots sink through
                return Shapes.m_83040_();
            }
        }

        return NORMAL_COLLISION_SHAPE;
    }

    @Override
    public void m_7892_(BlockState state, Level world, BlockPos pos, Entity entity) {
        // Falling blocks are left untouched so they can settle on the block.
        if (entity instanceof FallingBlockEntity) {
            return;
        }

        // Items are handled first and skip every living-entity effect.
        if (entity instanceof ItemEntity) {
            slowItem(entity);
            return;
        }

        if (entity instanceof LivingEntity livingEntity) {
            if (entity instanceof Player player && player.m_150110_().f_35935_) {
                return;
            }

            // Slowness is applied before the boots check, so booted entities receive it too.
            applySlowness(livingEntity);

            if (hasLeatherBoots(livingEntity)) {
                Vec3 velocity = entity.m_20184_();
                // Downward speed is clamped to 0, for example from -0.08 to 0.0, so booted
                // entities do not sink.
                entity.m_20334_(velocity.f_82479_ * 0.55, Math.max(velocity.f_82480_, 0.0), velocity.f_82481_ * 0.55);
                entity.m_183634_();
                return;
            }

            // Only entities without boots get the sinking, the extra effect, damage and particles,
            // in that order.
            applyQuicksandMovement(livingEntity);
            applyMiningFatigue(livingEntity);
            handleQuicksandDamage(world, livingEntity);
            spawnQuicksandParticles(world, pos, entity);
        }
    }

    private static void slowItem(Entity entity) {
        Vec3 velocity = entity.m_20184_();

        // Falls are capped at -0.02, for example from -0.3 to -0.02, while upward speed is kept.
        entity.m_20334_(
                velocity.f_82479_ * ITEM_SLOWDOWN,
                Math.max(velocity.f_82480_, -0.02),
                velocity.f_82481_ * ITEM_SLOWDOWN
        );
    }

    private static void applyQuicksandMovement(LivingEntity entity) {
        Vec3 velocity = entity.m_20184_();

        double horizontalSlowdown = NORMAL_HORIZONTAL_SLOWDOWN;
        double sinkSpeed = SINK_SPEED;

        if (entity.m_6144_()) {
            horizontalSlowdown = SNEAK_HORIZONTAL_SLOWDOWN;
            sinkSpeed = SNEAK_SINK_SPEED;
        }

        double newY;

        // With sinkSpeed at -0.0001, a y of -0.08 becomes -0.012 and a y of 0.1 becomes -0.0001; a
        // sneaking y of -0.5 becomes -0.075.
        if (velocity.f_82480_ < sinkSpeed) {
            newY = velocity.f_82480_ * 0.15;
        } else {
            newY = sinkSpeed;
        }

        // The cap turns -0.075 into -0.065.
        if (newY < MAX_DOWN_SPEED) {
            newY = MAX_DOWN_SPEED;
        }

        entity.m_20334_(
                velocity.f_82479_ * horizontalSlowdown,
                newY,
                velocity.f_82481_ * horizontalSlowdown
        );

        entity.m_183634_();
    }

    private static void applyMiningFatigue(LivingEntity entity) {
        entity.m_7292_(new MobEffectInstance(
                MobEffects.f_19599_,
                MINING_FATIGUE_DURATION,
                MINING_FATIGUE_AMPLIFIER,
                false,
                false,
                true
        ));
    }

    private static void applySlowness(LivingEntity entity) {
        entity.m_7292_(new MobEffectInstance(
                MobEffects.f_19597_,
                SLOWNESS_DURATION,
                SLOWNESS_AMPLIFIER,
                false,
                false,
                true
        ));
    }

    private static void handleQuicksandDamage(Level world, LivingEntity entity) {
        // Returns when world.f_46443_ is true, so damage is applied only otherwise.
        if (world.f_46443_) {
            return;
        }

        if (!isHeadInsideQuicksand(world, entity)) {
            return;
        }

        // Players whose f_35937_ ability flag is set take no damage.
        if (entity instanceof Player player && player.m_150110_().f_35937_) {
            return;
        }

        if (entity.f_19797_ % DAMAGE_INTERVAL_TICKS != 0) {
            return;
        }

        entity.m_6469_(world.m_269111_().m_269318_(), QUICKSAND_DAMAGE);
    }

    private static boolean isHeadInsideQuicksand(Level world, LivingEntity entity) {
        // Two points 0.15 and 0.45 below eye height are sampled, and either one inside a
        // QuicksandBlock or a subclass of it counts.
        BlockPos eyePos = BlockPos.m_274561_(
                entity.m_20185_(),
                entity.m_20188_() - 0.15,
                entity.m_20189_()
        );

        BlockPos mouthPos = BlockPos.m_274561_(
                entity.m_20185_(),
                entity.m_20188_() - 0.45,
                entity.m_20189_()
        );

        return world.m_8055_(eyePos).m_60734_() instanceof QuicksandBlock
                || world.m_8055_(mouthPos).m_60734_() instanceof QuicksandBlock;
    }

    private static boolean hasLeatherBoots(LivingEntity entity) {
        // Only the feet slot is checked; other armour pieces do not matter.
        return entity.m_6844_(EquipmentSlot.FEET).m_150930_(Items.f_42463_);
    }

    private static void spawnQuicksandParticles(Level world, BlockPos pos, Entity entity) {
        if (world.f_46443_) {
            return;
        }

        if (!(world instanceof ServerLevel serverWorld)) {
            return;
        }

        // The random draw must return 0, so most calls spawn nothing.
        if (serverWorld.f_46441_.m_188503_(12) != 0) {
            return;
        }

        // The block's current state is read so the particles take on its look.
        BlockState state = world.m_8055_(pos);

        // Spawns 4 particles 0.1 above the entity's m_20186_ coordinate, spread 0.25 horizontally
        // and 0.05 vertically.
        serverWorld.m_8767_(
                new BlockParticleOption(ParticleTypes.f_123814_, state),
                entity.m_20185_(),
                entity.m_20186_() + 0.1,
                entity.m_20189_(),
                4,
                0.25,
                0.05,
                0.25,
                0.01
        );
    }

    @Override
    public int m_6248_(BlockState state, BlockGetter world, BlockPos pos) {
        // Returns the same packed colour value for every state and position.
        return 0xC2A15A;
    }
}
