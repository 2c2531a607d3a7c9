/*
 * Bootstraps the mod. The constructor fetches the mod event bus and attaches the deferred
 * registers to it, either directly or through each class's register helper. This lets blocks,
 * items, creative tabs, particles, entities, features, enchantments, menus and recipe types be
 * created when the loader fires registry events. It also hooks commonSetup on that bus and
 * registers the instance on the global Forge bus. Once setup runs, commonSetup queues brewing
 * recipes, network setup and a palm sign block-entity step on the main thread. Other classes read
 * MODID as the namespace for their registry names.
 */
package net.zaldetra;

import com.mojang.logging.LogUtils;

import net.zaldetra.blocks.ModBlocks;
import net.zaldetra.brewing.ModBrewingRecipes;
import net.zaldetra.enchantment.ModEnchantments;
import net.zaldetra.entity.ModEntityTypes;
import net.zaldetra.items.ModCreativeModeTabs;
import net.zaldetra.items.ModItems;
import net.zaldetra.menu.ModMenuTypes;
import net.zaldetra.network.BMCNetwork;
import net.zaldetra.particle.ModParticleTypes;
import net.zaldetra.recipes.ModRecipes;
import net.zaldetra.util.ModSignBlockEntityFix;
import net.zaldetra.worldgen.ModFeatures;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

@Mod(BMC.MODID)
public class BMC {
    /**
     * Namespace for every entry the registers here create; for example, "quicksand" becomes
     * bmc:quicksand. It also prefixes the palm block set and wood type names.
     */
    public static final String MODID = "bmc";
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Distinct from ModBlocks.BLOCKS and ModItems.ITEMS, although these target the same registries
     * and namespace; the constructor attaches both pairs to the bus.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    public BMC() {
        // The mod-specific bus carries registry and lifecycle events, and a DeferredRegister only
        // adds its entries once it is attached to this bus.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        BLOCKS.register(modEventBus);
        ModItems.register(modEventBus);
        ModCreativeModeTabs.register(modEventBus);
        ITEMS.register(modEventBus);
        ModParticleTypes.register(modEventBus);
        ModEntityTypes.register(modEventBus);

        // commonSetup fires after the registry events, so the queued tasks can read registered
        // blocks and items.
        modEventBus.addListener(this::commonSetup);
        ModBlocks.BLOCKS.register(modEventBus);
        ModFeatures.FEATURES.register(modEventBus);
        ModEnchantments.ENCHANTMENTS.register(modEventBus);
        ModMenuTypes.MENU_TYPES.register(modEventBus);
        ModRecipes.RECIPE_SERIALIZERS.register(modEventBus);
        ModRecipes.RECIPE_TYPES.register(modEventBus);

        // Subscribes this instance to the game-wide bus, which is separate from the modEventBus
        // used above.
        MinecraftForge.EVENT_BUS.register(this);

        LOGGER.info("BMC loaded with Mixin support");
    }

    /**
     * FMLCommonSetupEvent handlers run in parallel across mods; enqueueWork defers each task to
     * the main thread instead of running it on the setup worker.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        event.enqueueWork(ModBrewingRecipes::register);
        event.enqueueWork(BMCNetwork::register);
        event.enqueueWork(ModSignBlockEntityFix::addPalmSignsToVanillaBlockEntities);
    }
}
