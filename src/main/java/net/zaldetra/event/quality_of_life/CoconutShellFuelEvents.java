/*
 * Gives COCONUT_SHELL stacks a burn time of 200 through FurnaceFuelBurnTimeEvent; for any other
 * item the event is left unchanged.
 */
package net.zaldetra.event.quality_of_life;

import net.zaldetra.items.ModItems;
import net.minecraftforge.event.furnace.FurnaceFuelBurnTimeEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CoconutShellFuelEvents {

    /**
     * FurnaceFuelBurnTimeEvent measures burn time in game ticks, so this is 200 ticks per shell.
     */
    private static final int COCONUT_SHELL_BURN_TIME = 200;

    @SubscribeEvent
    public static void onFuelBurnTime(FurnaceFuelBurnTimeEvent event) {
        if (event.getItemStack().m_150930_(ModItems.COCONUT_SHELL.get())) {
            event.setBurnTime(COCONUT_SHELL_BURN_TIME);
        }
    }
}
