/*
 * Injects at the head of SugarCaneBlock's canSurvive and can only widen where the block survives.
 * It reads the block state at pos.m_7495_(); if that state is any of six ModBlocks entries, it
 * returns true and skips the original check. For any other state it leaves cir untouched, so the
 * original canSurvive decides.
 */
package net.zaldetra.mixin;

import net.zaldetra.blocks.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.SugarCaneBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SugarCaneBlock.class)
public class SugarCaneBlockMixin {

    @Inject(
            method = "canSurvive",
            at = @At("HEAD"),
            cancellable = true
    )
    private void bmc$canSurviveOnWetSand(
            BlockState state,
            LevelReader level,
            BlockPos pos,
            CallbackInfoReturnable<Boolean> cir
    ) {
        BlockPos belowPos = pos.m_7495_();
        BlockState belowState = level.m_8055_(belowPos);

        // Each ModBlocks entry is resolved with get() on every call, so those registry objects
        // must already be registered when canSurvive runs.
        if (
                belowState.m_60713_(ModBlocks.MOIST_SAND.get())
                        || belowState.m_60713_(ModBlocks.WET_SAND.get())
                        || belowState.m_60713_(ModBlocks.SOAKED_SAND.get())
                        || belowState.m_60713_(ModBlocks.WET_RED_SAND.get())
                        || belowState.m_60713_(ModBlocks.SOAKED_RED_SAND.get())
                        || belowState.m_60713_(ModBlocks.MOIST_RED_SAND.get())
        ) {
            cir.setReturnValue(true);
        }
    }
}
