/*
 * Produces furnace smoke around the client player through one shared cache that maps lit-furnace
 * positions to tick counts. On each end-phase client tick, a rescan every 40 ticks rebuilds the
 * cache from a box around the player. Every tick, entries that fail the checks are dropped and the
 * rest are incremented. Every 4 ticks, each position and its count go to
 * FurnaceSmokeHelper.spawnFurnaceSmoke.
 */
package net.zaldetra.client.event;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.zaldetra.util.furnace.FurnaceSmokeHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientForgeEvents {
    /**
     * Shared by the rescan, the per-tick update and the spawn loop. Counts survive a rescan for
     * positions that are still found.
     */
    private static final Map<BlockPos, Integer> CACHED_LIT_FURNACES = new HashMap<>();

    private static int furnaceSmokeTickCounter = 0;
    private static int furnaceScanTickCounter = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase proceeds, so each client tick is counted once rather than twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();

        // Returns before either counter moves, so while there is no level or player, or while the
        // third check holds, both counters hold their values.
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null || minecraft.m_91104_()) {
            return;
        }

        Level level = minecraft.f_91073_;
        Player player = minecraft.f_91074_;

        furnaceSmokeTickCounter++;
        furnaceScanTickCounter++;

        // The scan counter resets before the rescan, so rescans fall on every 40th tick that gets
        // this far.
        if (furnaceScanTickCounter >= 40) {
            furnaceScanTickCounter = 0;
            refreshNearbyLitFurnaces(level, player.m_20183_());
        }

        // Runs after any rescan, so a furnace found on this tick goes from 0 to 1 before smoke is
        // considered.
        tickCachedFurnaces(level);

        // The smoke counter resets only below, so the first three ticks of each cycle return here
        // and the fourth spawns smoke.
        if (furnaceSmokeTickCounter < 4) {
            return;
        }

        furnaceSmokeTickCounter = 0;

        RandomSource random = level.f_46441_;

        for (Map.Entry<BlockPos, Integer> entry : CACHED_LIT_FURNACES.entrySet()) {
            FurnaceSmokeHelper.spawnFurnaceSmoke(
                    level,
                    entry.getKey(),
                    random,
                    entry.getValue()
            );
        }
    }

    /**
     * Removes entries that fail the level check or no longer hold a lit furnace, and adds one to
     * each survivor. Removal goes through the iterator, which is what allows it during iteration.
     */
    private static void tickCachedFurnaces(Level level) {
        Iterator<Map.Entry<BlockPos, Integer>> iterator = CACHED_LIT_FURNACES.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<BlockPos, Integer> entry = iterator.next();
            BlockPos pos = entry.getKey();

            if (!level.m_46749_(pos) || !FurnaceSmokeHelper.isLitFurnace(level.m_8055_(pos))) {
                iterator.remove();
                continue;
            }

            entry.setValue(entry.getValue() + 1);
        }
    }

    private static void refreshNearbyLitFurnaces(Level level, BlockPos playerPos) {
        // Snapshots the old map before clearing it, so positions that are still lit keep their
        // accumulated counts while newly found ones start at 0.
        Map<BlockPos, Integer> oldFurnaces = new HashMap<>(CACHED_LIT_FURNACES);
        CACHED_LIT_FURNACES.clear();

        // The box spans 97 by 37 by 97 blocks, which is 348,133 positions checked per rescan.
        int radius = 48;
        int verticalRadius = 18;

        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

        for (int x = -radius; x <= radius; x++) {
            for (int y = -verticalRadius; y <= verticalRadius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    mutablePos.m_122178_(
                            playerPos.m_123341_() + x,
                            playerPos.m_123342_() + y,
                            playerPos.m_123343_() + z
                    );

                    if (!level.m_46749_(mutablePos)) {
                        continue;
                    }

                    if (FurnaceSmokeHelper.isLitFurnace(level.m_8055_(mutablePos))) {
                        // The mutable position is reused for every step, so an immutable copy is
                        // taken for the map key. A mutable key would be changed by later
                        // iterations.
                        BlockPos immutablePos = mutablePos.m_7949_();

                        int oldTicks = oldFurnaces.getOrDefault(immutablePos, 0);

                        CACHED_LIT_FURNACES.put(immutablePos, oldTicks);
                    }
                }
            }
        }
    }
}
