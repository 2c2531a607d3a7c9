/*
 * When a thrown potion hits something on the server and its potion equals Potions.f_43599_, the
 * block at the hit location becomes the center of the effect. Burning living entities in a cube
 * around that center, and fire blocks, lit campfires and lit candles in a sphere around it, are
 * put out. Each helper reports whether it changed anything, and the combined result decides
 * whether one sound plays at the center.
 */
package net.zaldetra.event.items;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.AbstractCandleBlock;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.CandleCakeBlock;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.SoulFireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "bmc",
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class WaterSplashExtinguishEvents {

    /**
     * The entity area is the center block's box grown by 4 on each side, a 9x9x9 cube.
     */
    private static final double ENTITY_RADIUS = 4.0;
    /**
     * The block scan covers the 7x7x7 cube around the center but keeps only offsets within radius
     * 3, which is 123 of 343 positions.
     */
    private static final int BLOCK_RADIUS = 3;

    @SubscribeEvent
    public static void onPotionImpact(ProjectileImpactEvent event) {
        if (!(event.getProjectile() instanceof ThrownPotion potion)) {
            return;
        }

        if (!(potion.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        // The potion is taken from the projectile's item, so other splash potions are ignored.
        if (!PotionUtils.m_43579_(potion.m_7846_()).equals(Potions.f_43599_)) {
            return;
        }

        HitResult hitResult = event.getRayTraceResult();

        if (hitResult == null) {
            return;
        }

        // The center is the block containing the hit location, whether the potion hit a block or
        // an entity.
        BlockPos center = BlockPos.m_274446_(hitResult.m_82450_());

        boolean didSomething = false;

        // Both helpers run regardless of each other's result, so entities and blocks are handled
        // in the same impact.
        if (extinguishEntities(level, center)) {
            didSomething = true;
        }

        if (extinguishBlocks(level, center)) {
            didSomething = true;
        }

        if (didSomething) {
            level.m_5594_(
                    null,
                    center,
                    SoundEvents.f_11937_,
                    SoundSource.BLOCKS,
                    1.0F,
                    1.6F + level.f_46441_.m_188501_() * 0.25F
            );
        }
    }

    private static boolean extinguishEntities(ServerLevel level, BlockPos center) {
        AABB area = new AABB(center).m_82400_(ENTITY_RADIUS);

        List<LivingEntity> entities = level.m_6443_(
                LivingEntity.class,
                area,
                LivingEntity::m_6084_
        );

        boolean didSomething = false;

        for (LivingEntity entity : entities) {
            // Entities whose m_6060_ check is false are left alone and do not count toward the
            // sound.
            if (!entity.m_6060_()) {
                continue;
            }

            entity.m_20095_();
            entity.m_7311_(0);

            didSomething = true;
        }

        return didSomething;
    }

    private static boolean extinguishBlocks(ServerLevel level, BlockPos center) {
        boolean didSomething = false;

        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

        for (int x = -BLOCK_RADIUS; x <= BLOCK_RADIUS; x++) {
            for (int y = -BLOCK_RADIUS; y <= BLOCK_RADIUS; y++) {
                for (int z = -BLOCK_RADIUS; z <= BLOCK_RADIUS; z++) {
                    // Restrict to a sphere around the impact point
                    if (x * x + y * y + z * z > BLOCK_RADIUS * BLOCK_RADIUS) {
                        continue;
                    }

                    mutablePos.m_122178_(
                            center.m_123341_() + x,
                            center.m_123342_() + y,
                            center.m_123343_() + z
                    );

                    BlockPos targetPos = mutablePos.m_7949_();
                    BlockState state = level.m_8055_(targetPos);

                    // Fire of either kind is removed outright, and the other checks are skipped.
                    if (state.m_60734_() instanceof FireBlock || state.m_60734_() instanceof SoulFireBlock) {
                        level.m_7471_(targetPos, false);
                        didSomething = true;
                        continue;
                    }

                    // The property is checked for presence before its value is read, so only
                    // states that define it are queried.
                    if (state.m_60734_() instanceof CampfireBlock
                            && state.m_61138_(BlockStateProperties.f_61443_)
                            && state.m_61143_(BlockStateProperties.f_61443_)) {
                        // m_152749_ runs on the still-lit state first, then the state is written
                        // back with the property set to false.
                        CampfireBlock.m_152749_(null, level, targetPos, state);
                        level.m_46597_(
                                targetPos,
                                state.m_61124_(BlockStateProperties.f_61443_, false)
                        );
                        didSomething = true;
                        continue;
                    }

                    // Candles and candle cakes go through the same helper; each needs the property
                    // present and true.
                    if (state.m_60734_() instanceof CandleBlock
                            && state.m_61138_(AbstractCandleBlock.f_151895_)
                            && state.m_61143_(AbstractCandleBlock.f_151895_)) {
                        AbstractCandleBlock.m_151899_(null, state, level, targetPos);
                        didSomething = true;
                        continue;
                    }

                    // No continue is needed here because this is the last check in the loop body.
                    if (state.m_60734_() instanceof CandleCakeBlock
                            && state.m_61138_(AbstractCandleBlock.f_151895_)
                            && state.m_61143_(AbstractCandleBlock.f_151895_)) {
                        AbstractCandleBlock.m_151899_(null, state, level, targetPos);
                        didSomething = true;
                    }
                }
            }
        }

        return didSomething;
    }
}
