/*
 * When a fluid is about to place a block over a sand layer, the placed state is swapped for the
 * SOAKED layer of the same sand type and layer count. Only placements whose new state's fluid is
 * in FluidTags.f_13131_ are changed; all others pass through untouched.
 */
package net.zaldetra.event.quality_of_life;

import net.zaldetra.blocks.ModBlocks;
import net.zaldetra.blocks.custom.HydratedSandLayerBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SandLayerWaterProtectEvents {
    @SubscribeEvent
    public static void onFluidPlaceBlock(BlockEvent.FluidPlaceBlockEvent event) {
        LevelAccessor level = event.getLevel();
        BlockPos pos = event.getPos();

        BlockState oldState = level.m_8055_(pos);
        BlockState newState = event.getNewState();

        if (!HydratedSandLayerBlock.isAnySandLayer(oldState)) {
            return;
        }

        if (!newState.m_60819_().m_205070_(FluidTags.f_13131_)) {
            return;
        }

        // Uses LAYERS when the old state has it, otherwise 1, so a layer block without that
        // property becomes a one-layer SOAKED block.
        int layers = oldState.m_61138_(HydratedSandLayerBlock.LAYERS) ? oldState.m_61143_(HydratedSandLayerBlock.LAYERS) : 1;
        // Anything isRedLayer rejects, including any other block isAnySandLayer accepts, is
        // treated as NORMAL sand.
        HydratedSandLayerBlock.SandType sandType = isRedLayer(oldState) ? HydratedSandLayerBlock.SandType.RED : HydratedSandLayerBlock.SandType.NORMAL;

        BlockState soakedState = HydratedSandLayerBlock.getLayerStateFor(
                sandType,
                HydratedSandLayerBlock.MoistureLevel.SOAKED,
                layers
        );

        event.setNewState(soakedState);
    }

    /**
     * Matches the four red layer blocks by exact block.
     */
    private static boolean isRedLayer(BlockState state) {
        return state.m_60713_(ModBlocks.RED_SAND_LAYER.get())
                || state.m_60713_(ModBlocks.MOIST_RED_SAND_LAYER.get())
                || state.m_60713_(ModBlocks.WET_RED_SAND_LAYER.get())
                || state.m_60713_(ModBlocks.SOAKED_RED_SAND_LAYER.get());
    }
}
