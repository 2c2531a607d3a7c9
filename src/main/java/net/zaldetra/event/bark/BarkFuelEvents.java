/*
 * Gives each of the mod's eleven bark items a furnace burn time of BARK_BURN_TIME. For any other
 * item the event is left unchanged.
 */
package net.zaldetra.event.bark;

import net.zaldetra.items.ModItems;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.furnace.FurnaceFuelBurnTimeEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BarkFuelEvents {

    /**
     * Burn time in ticks. At 20 ticks per second, 200 is ten seconds per bark item.
     */
    public static final int BARK_BURN_TIME = 200;

    @SubscribeEvent
    public static void onFuelBurnTime(FurnaceFuelBurnTimeEvent event) {
        Item item = event.getItemStack().m_41720_();

        // Compares by identity against the registered item instances. A new bark item burns only
        // if it is added to this chain.
        if (item == ModItems.OAK_BARK.get()
                || item == ModItems.SPRUCE_BARK.get()
                || item == ModItems.PALM_BARK.get()
                || item == ModItems.BIRCH_BARK.get()
                || item == ModItems.JUNGLE_BARK.get()
                || item == ModItems.ACACIA_BARK.get()
                || item == ModItems.DARK_OAK_BARK.get()
                || item == ModItems.MANGROVE_BARK.get()
                || item == ModItems.CHERRY_BARK.get()
                || item == ModItems.CRIMSON_BARK.get()
                || item == ModItems.WARPED_BARK.get()) {
            event.setBurnTime(BARK_BURN_TIME);
        }
    }
}
