/*
 * Client-only handlers on the mod event bus for the id bmc. Client setup queues work that adds a
 * has_sand item property to the sand bundle, gives three palm blocks the same render layer, binds
 * the fletching table menu type to its screen and adds the palm wood type to Sheets. A second
 * handler registers renderers for three entity types, two of which share PalmBoatRenderer.
 */
package net.zaldetra.client;

import net.zaldetra.blocks.ModBlocks;
import net.zaldetra.blocks.ModWoodTypes;
import net.zaldetra.client.renderer.FallingCoconutRenderer;
import net.zaldetra.client.renderer.PalmBoatRenderer;
import net.zaldetra.client.screen.FletchingTableScreen;
import net.zaldetra.entity.ModEntityTypes;
import net.zaldetra.items.ModItems;
import net.zaldetra.items.tools.SandBundleItem;
import net.zaldetra.menu.ModMenuTypes;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(
        modid = "bmc",
        bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT
)
public class BMCClientSetup {

    @SubscribeEvent
    public static void onClientSetup(final FMLClientSetupEvent event) {
        // enqueueWork defers these registrations to the main thread, because client setup events
        // are dispatched in parallel and the vanilla registries written here are not built for
        // concurrent access.
        event.enqueueWork(() -> {

            // The property reads 1.0 when getSandAmount is above zero and 0.0 otherwise, including
            // exactly zero, so the item's model overrides can switch on it.
            ItemProperties.register(
                    ModItems.SAND_BUNDLE.get(),
                    new ResourceLocation("bmc", "has_sand"),
                    (stack, level, entity, seed) -> SandBundleItem.getSandAmount(stack) > 0 ? 1.0F : 0.0F
            );

            ItemBlockRenderTypes.setRenderLayer(ModBlocks.PALM_SEEDLING.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.PALM_DOOR.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.PALM_TRAPDOOR.get(), RenderType.m_110463_());

            // Binds the fletching table menu type to its screen.
            MenuScreens.m_96206_(
                    ModMenuTypes.FLETCHING_TABLE_MENU.get(),
                    (menu, inventory, title) -> new FletchingTableScreen(menu, inventory, title)
            );

            // Sheets keys sign materials by wood type, so the palm type must be added here for its
            // signs to find a material.
            Sheets.addWoodType(ModWoodTypes.PALM);
        });
    }

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(
                ModEntityTypes.FALLING_COCONUT.get(),
                FallingCoconutRenderer::new
        );

        // The boolean is false for the plain boat type and true for the chest boat type, and each
        // is paired with its own texture path under the bmc namespace.
        event.registerEntityRenderer(
                ModEntityTypes.PALM_BOAT.get(),
                context -> new PalmBoatRenderer<>(
                        context,
                        false,
                        new ResourceLocation("bmc", "textures/entity/boat/palm.png")
                )
        );

        event.registerEntityRenderer(
                ModEntityTypes.PALM_CHEST_BOAT.get(),
                context -> new PalmBoatRenderer<>(
                        context,
                        true,
                        new ResourceLocation("bmc", "textures/entity/chest_boat/palm.png")
                )
        );
    }
}
