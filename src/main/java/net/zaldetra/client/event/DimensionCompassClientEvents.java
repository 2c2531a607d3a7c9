/*
 * Replaces the minecraft:angle property of one vanilla item on the client. A stack flagged
 * BMC_DimensionCompass points at its stored coordinates while held in the level whose id string
 * equals BMC_CompassDimension. Other stacks fall through to lodestone, spawn and wobble cases.
 * Every pointing case uses getCompassAngleToTarget, which turns the bearing from the entity to the
 * target block's centre, taken relative to the entity's yaw, into a value wrapped into [0, 1).
 */
package net.zaldetra.client.event;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(
        modid = "bmc",
        bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT
)
public class DimensionCompassClientEvents {

    @SubscribeEvent
    public static void onClientSetup(final FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            ItemProperties.register(
                    Items.f_42522_,
                    new ResourceLocation("minecraft", "angle"),
                    (stack, clientLevel, entity, seed) -> {
                        // Without an entity there is no position or yaw to measure from, so the
                        // needle rests at 0.0.
                        if (entity == null) {
                            return 0.0F;
                        }

                        // Falls back to the entity's own level when the caller passes none.
                        Level currentLevel = clientLevel != null ? clientLevel : entity.m_9236_();

                        CompoundTag tag = stack.m_41783_();

                        // The coordinates are read only when the stored dimension equals the
                        // current level's id. In any other level a flagged stack falls through to
                        // the lodestone checks.
                        if (tag != null && tag.m_128471_("BMC_DimensionCompass")) {
                            String dimension = tag.m_128461_("BMC_CompassDimension");

                            if (dimension.equals(currentLevel.m_46472_().m_135782_().toString())) {
                                BlockPos target = new BlockPos(
                                        tag.m_128451_("BMC_CompassTargetX"),
                                        tag.m_128451_("BMC_CompassTargetY"),
                                        tag.m_128451_("BMC_CompassTargetZ")
                                );

                                return getCompassAngleToTarget(entity, target);
                            }
                        }

                        // A lodestone compass points at its lodestone in the lodestone's
                        // dimension and wobbles anywhere else or once the lodestone is gone.
                        boolean lodestone = tag != null
                                && (tag.m_128441_("LodestonePos") || tag.m_128441_("LodestoneDimension"));

                        // Requires both the position tag and a matching dimension string. A stack
                        // carrying only LodestoneDimension counts as lodestone but cannot point,
                        // so it ends up wobbling.
                        if (lodestone && tag.m_128441_("LodestonePos")
                                && tag.m_128461_("LodestoneDimension")
                                        .equals(currentLevel.m_46472_().m_135782_().toString())) {
                            CompoundTag pos = tag.m_128469_("LodestonePos");

                            return getCompassAngleToTarget(
                                    entity,
                                    new BlockPos(pos.m_128451_("X"), pos.m_128451_("Y"), pos.m_128451_("Z"))
                            );
                        }

                        // In the overworld any other untagged or mismatched compass points at
                        // world spawn.
                        if (!lodestone && currentLevel.m_46472_() == Level.f_46428_) {
                            // A lodestone-tagged stack never reaches this branch, even in this
                            // level, because the condition requires lodestone to be false.
                            return getCompassAngleToTarget(entity, currentLevel.m_220360_());
                        }

                        // In any other case the needle wobbles: a sine of game time plus
                        // seed, wrapped into [0, 1).
                        return Mth.m_14091_(
                                (float) Math.sin((double) (seed + currentLevel.m_46467_()) * 0.1D),
                                1.0F
                        );
                    }
            );
        });
    }

    /**
     * Worked example: entity at (0.5, y, 0.5) with yaw 0 and target block (0, y, 10). Then dx = 0
     * and dz = 10, targetAngle = 0.25, entityRotation = 0, and angle = 0.5 - (0 - 0.25 - 0.25) =
     * 1.0, which wraps to 0.0.
     */
    private static float getCompassAngleToTarget(Entity entity, BlockPos targetPos) {
        double dx = targetPos.m_123341_() + 0.5D - entity.m_20185_();
        double dz = targetPos.m_123343_() + 0.5D - entity.m_20189_();

        // atan2 returns radians in [-π, π], and dividing by 2π converts that to turns in [-0.5,
        // 0.5].
        double targetAngle = Math.atan2(dz, dx) / (Math.PI * 2.0D);
        // Yaw in degrees becomes turns and is taken modulo 1, so any yaw beyond whole turns drops
        // out.
        double entityRotation = Mth.m_14109_((double) entity.m_146908_() / 360.0D, 1.0D);

        // Subtracting 0.25 turn aligns yaw, where 0 faces +Z, with atan2, whose zero lies along
        // +X.
        double angle = 0.5D - (entityRotation - 0.25D - targetAngle);

        return Mth.m_14091_((float) angle, 1.0F);
    }
}
