/*
 * Drives the furnace poison logic from the server tick. A static counter advances at the end of
 * each server tick. When it reaches FurnacePoisonHelper.CHECK_INTERVAL_TICKS, it resets and
 * FurnacePoisonHelper.serverTick runs for each level the server returns.
 */
package net.zaldetra.event;

import net.zaldetra.util.furnace.FurnacePoisonHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModForgeEvents {
    /**
     * One counter is shared by all levels. With an interval of N, the helper runs on ticks N, 2N,
     * 3N and so on.
     */
    private static int furnacePoisonTickCounter = 0;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase counts, so each server tick advances the counter once instead of
        // twice.
        if (event.phase != TickEvent.Phase.END) return;

        // Run Furnace poison logic every 10 ticks (0.5 seconds)
        furnacePoisonTickCounter++;
        if (furnacePoisonTickCounter >= FurnacePoisonHelper.CHECK_INTERVAL_TICKS) {
            furnacePoisonTickCounter = 0;
            for (ServerLevel level : event.getServer().m_129785_()) {
                FurnacePoisonHelper.serverTick(level);
            }
        }
    }
}
