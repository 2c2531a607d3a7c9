/*
 * While m_46471_ holds, advances crops around players by one age step at a chance read from
 * BMCServerConfigSavedData. On each server level tick whose m_46467_ is a multiple of 5, m_46470_
 * picks the thunder or normal percentage. The code then scans a 65 by 49 by 65 box around each
 * player. A crop grows only when m_52307_ is false, the block above passes m_46758_, and a random
 * roll succeeds.
 */
package net.zaldetra.event.quality_of_life;

import net.zaldetra.world.data.BMCServerConfigSavedData;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RainCropGrowthEvents {

    private static final int CHECK_INTERVAL = 5;

    /**
     * The box spans 32 each way horizontally, 65 blocks across, and 24 each way vertically.
     */
    private static final int HORIZONTAL_RADIUS = 32;
    private static final int VERTICAL_RADIUS = 24;

    /**
     * Shared by all players of a level in one check; once it is reached the method returns, so
     * players later in the list get no growth that check.
     */
    private static final int MAX_GROWS_PER_TICK = 800;

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;

        if (!level.m_46471_()) return;
        if (level.m_46467_() % CHECK_INTERVAL != 0L) return;

        BMCServerConfigSavedData config = BMCServerConfigSavedData.get(level);

        double percent = level.m_46470_()
                ? config.getRainGrowthSpeedThunder()
                : config.getRainGrowthSpeedNormal();

        // Zero or negative turns growth off, and values above 100 are clamped: 250 gives chance
        // 1.0, 25 gives 0.25.
        if (percent <= 0.0D) return;

        double chance = Math.min(100.0D, percent) / 100.0D;
        int grown = 0;

        // Each player's box is scanned independently, so a crop inside two overlapping boxes can
        // grow twice in one check.
        for (ServerPlayer player : level.m_6907_()) {
            BlockPos center = player.m_20183_();

            for (int x = -HORIZONTAL_RADIUS; x <= HORIZONTAL_RADIUS; x++) {
                for (int y = -VERTICAL_RADIUS; y <= VERTICAL_RADIUS; y++) {
                    for (int z = -HORIZONTAL_RADIUS; z <= HORIZONTAL_RADIUS; z++) {
                        if (grown >= MAX_GROWS_PER_TICK) return;

                        BlockPos pos = center.m_7918_(x, y, z);

                        if (!level.m_46749_(pos)) continue;

                        BlockState state = level.m_8055_(pos);

                        if (!(state.m_60734_() instanceof CropBlock cropBlock)) continue;
                        if (cropBlock.m_52307_(state)) continue;

                        if (!level.m_46758_(pos.m_7494_())) continue;
                        // A roll above chance skips the crop, so at chance 1.0 every eligible crop
                        // grows.
                        if (level.f_46441_.m_188500_() > chance) continue;

                        // The age is clamped to m_7419_ so the new state stays in range.
                        int newAge = Math.min(cropBlock.m_52305_(state) + 1, cropBlock.m_7419_());

                        level.m_7731_(pos, cropBlock.m_52289_(newAge), 3);
                        grown++;
                    }
                }
            }
        }
    }
}
