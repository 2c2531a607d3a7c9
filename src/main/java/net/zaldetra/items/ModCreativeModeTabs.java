/*
 * Creates two creative tabs through a DeferredRegister and also adds the mod's other items to
 * vanilla tabs. Each custom tab is built from a translated title key, a lazily supplied icon and a
 * lambda that lists its entries, and the order of the accept calls is the order the entries appear
 * in. Separately, addItemsToCreativeTabs listens on the mod bus for
 * BuildCreativeModeTabContentsEvent and fills existing tabs chosen by key. register must be called
 * with an event bus before either custom tab exists.
 */
package net.zaldetra.items;

import net.zaldetra.blocks.ModBlocks;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModCreativeModeTabs {
    /**
     * This field is declared before the two tab fields because static fields initialise in textual
     * order, and both tab fields call register on it.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "bmc");

    /**
     * The RegistryObject is only a handle; its tab is built by the supplier once the deferred
     * register fires on the bus.
     */
    @SuppressWarnings("unused")
    public static final RegistryObject<CreativeModeTab> BMC_NATURE_TAB =
            CREATIVE_MODE_TABS.register("bmc_nature", () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("creativetab.bmc.bmc_nature"))
                    .m_257737_(() -> new ItemStack(ModItems.OAK_BARK.get()))
                    .m_257501_((parameters, pOutput) -> {
                        // Entries appear in exactly this order. The icon and these get calls sit
                        // inside lambdas, so ModItems and ModBlocks values are read only when the
                        // lambdas run, not while the tab is being registered.
                        pOutput.m_246326_(ModItems.SAND_DUST.get());
                        pOutput.m_246326_(ModBlocks.QUICKSAND.get());
                        pOutput.m_246326_(ModBlocks.MOIST_SAND.get());
                        pOutput.m_246326_(ModBlocks.WET_SAND.get());
                        pOutput.m_246326_(ModBlocks.SOAKED_SAND.get());
                        pOutput.m_246326_(ModBlocks.MOIST_RED_SAND.get());
                        pOutput.m_246326_(ModBlocks.WET_RED_SAND.get());
                        pOutput.m_246326_(ModBlocks.SOAKED_RED_SAND.get());
                        // The palm wood set follows, grouped from logs through buttons, and then
                        // come its sign and boat items.
                        pOutput.m_246326_(ModBlocks.PALM_LOG.get());
                        pOutput.m_246326_(ModBlocks.PALM_WOOD.get());
                        pOutput.m_246326_(ModBlocks.STRIPPED_PALM_LOG.get());
                        pOutput.m_246326_(ModBlocks.STRIPPED_PALM_WOOD.get());
                        pOutput.m_246326_(ModBlocks.PALM_PLANKS.get());
                        pOutput.m_246326_(ModBlocks.PALM_STAIRS.get());
                        pOutput.m_246326_(ModBlocks.PALM_SLAB.get());
                        pOutput.m_246326_(ModBlocks.PALM_FENCE.get());
                        pOutput.m_246326_(ModBlocks.PALM_FENCE_GATE.get());
                        pOutput.m_246326_(ModBlocks.PALM_DOOR.get());
                        pOutput.m_246326_(ModBlocks.PALM_TRAPDOOR.get());
                        pOutput.m_246326_(ModBlocks.PALM_PRESSURE_PLATE.get());
                        pOutput.m_246326_(ModBlocks.PALM_BUTTON.get());
                        pOutput.m_246326_(ModItems.PALM_SIGN.get());
                        pOutput.m_246326_(ModItems.PALM_HANGING_SIGN.get());
                        pOutput.m_246326_(ModItems.PALM_BOAT.get());
                        pOutput.m_246326_(ModItems.PALM_CHEST_BOAT.get());
                        pOutput.m_246326_(ModBlocks.PALM_LEAVES.get());
                        pOutput.m_246326_(ModBlocks.PALM_SEEDLING.get());
                        pOutput.m_246326_(ModBlocks.COCONUT.get());
                        pOutput.m_246326_(ModItems.COCONUT_SHELL.get());
                        // One bark item for each wood type in the list.
                        pOutput.m_246326_(ModItems.OAK_BARK.get());
                        pOutput.m_246326_(ModItems.SPRUCE_BARK.get());
                        pOutput.m_246326_(ModItems.BIRCH_BARK.get());
                        pOutput.m_246326_(ModItems.JUNGLE_BARK.get());
                        pOutput.m_246326_(ModItems.ACACIA_BARK.get());
                        pOutput.m_246326_(ModItems.DARK_OAK_BARK.get());
                        pOutput.m_246326_(ModItems.MANGROVE_BARK.get());
                        pOutput.m_246326_(ModItems.CHERRY_BARK.get());
                        pOutput.m_246326_(ModItems.PALM_BARK.get());
                        pOutput.m_246326_(ModItems.CRIMSON_BARK.get());
                        pOutput.m_246326_(ModItems.WARPED_BARK.get());
                    }).m_257652_());

    @SuppressWarnings("unused")
    public static final RegistryObject<CreativeModeTab> BMC_FOOD =
            CREATIVE_MODE_TABS.register("bmc_food", () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("creativetab.bmc.bmc_food"))
                    .m_257737_(() -> new ItemStack(ModItems.COOKED_SQUID.get()))
                    .m_257501_((parameters, pOutput) -> {
                        // The food tab holds five items, and COOKED_SQUID is both listed here and
                        // used as the icon.
                        pOutput.m_246326_(ModItems.RAW_SQUID.get());
                        pOutput.m_246326_(ModItems.COOKED_SQUID.get());
                        pOutput.m_246326_(ModItems.GLOW_SQUID.get());
                        pOutput.m_246326_(ModItems.BAT_WING.get());
                        pOutput.m_246326_(ModItems.COCONUT_SLICE.get());
                    }).m_257652_());

    @SubscribeEvent
    public static void addItemsToCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        // Tab keys are compared by reference with ==. This key is matched again further down, so
        // that tab gets SMITHING_HAMMER first and then the items from the second block.
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            // accept takes the RegistryObject itself, so the item is resolved inside the event
            // rather than here.
            event.accept(ModItems.SMITHING_HAMMER);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256968_) {
            event.accept(ModItems.COPPER_NUGGET);
            event.accept(ModItems.GLASS_SHARD);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {
            event.accept(ModItems.COPPER_HELMET);
            event.accept(ModItems.COPPER_CHESTPLATE);
            event.accept(ModItems.COPPER_LEGGINGS);
            event.accept(ModItems.COPPER_BOOTS);
            event.accept(ModItems.COPPER_HORSE_ARMOR);
            event.accept(ModItems.COPPER_SWORD);
            // COPPER_AXE is also accepted in the later block under a different tab key, so it
            // shows in both tabs.
            event.accept(ModItems.COPPER_AXE);

        }
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.accept(ModItems.COPPER_SHOVEL);
            event.accept(ModItems.COPPER_PICKAXE);
            event.accept(ModItems.COPPER_AXE);
            event.accept(ModItems.COPPER_HOE);
            event.accept(ModItems.SAND_BUNDLE);
        }
    }

    /**
     * Attaches the deferred register to the given bus. Calling this static method also initialises
     * the class, so the tab field initialisers above run before the attach.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
