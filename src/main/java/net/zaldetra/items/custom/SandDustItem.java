/*
 * Using sand dust on a block either thickens an existing sand layer block or starts a new one. On
 * a sand layer block it adds one to LAYERS, and a block that already has 7 or more becomes
 * f_49992_ instead. On any other block it places a one-layer block next to the clicked face,
 * provided that spot passes m_46859_ and the block beneath passes m_60783_ for UP. World edits,
 * game events, sound and consuming one dust happen only when f_46443_ is false.
 */
package net.zaldetra.items.custom;

import net.zaldetra.blocks.ModBlocks;
import net.zaldetra.blocks.custom.HydratedSandLayerBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

public class SandDustItem extends Item {

    public SandDustItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos clickedPos = context.m_8083_();
        BlockState clickedState = level.m_8055_(clickedPos);
        ItemStack stack = context.m_43722_();

        // Passing here when there is no player also keeps the later m_150110_ calls on the player
        // from running on null.
        if (context.m_43723_() == null) {
            return InteractionResult.PASS;
        }

        if (clickedState.m_60713_(ModBlocks.SAND_LAYER.get())) {
            int layers = clickedState.m_61143_(HydratedSandLayerBlock.LAYERS);
            if (!level.f_46443_) {
                // A block at 7 layers that gets one more dust becomes f_49992_ rather than an
                // eighth layer; below that the count simply rises, for example 3 becomes 4.
                if (layers >= 7) {
                    level.m_7731_(clickedPos, Blocks.f_49992_.m_49966_(), 3);
                } else {
                    level.m_7731_(
                            clickedPos,
                            clickedState.m_61124_(HydratedSandLayerBlock.LAYERS, layers + 1),
                            3
                    );
                }
                level.m_142346_(context.m_43723_(), GameEvent.f_157792_, clickedPos);
                level.m_5594_(null, clickedPos, SoundEvents.f_12334_, SoundSource.BLOCKS, 0.8F, 1.0F);

                // Only a player without the f_35937_ ability flag spends a dust.
                if (!context.m_43723_().m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        BlockPos placePos;
        // A new layer always goes into the neighbouring position on the clicked face, never into
        // the clicked block itself.
        if (context.m_43719_() == Direction.UP) {
            placePos = clickedPos.m_7494_();
        } else {
            placePos = clickedPos.m_121945_(context.m_43719_());
        }

        // The target position must pass m_46859_; otherwise the click passes and nothing is used.
        if (!level.m_46859_(placePos)) {
            return InteractionResult.PASS;
        }

        BlockState belowState = level.m_8055_(placePos.m_7495_());
        // The block under the new layer must pass m_60783_ for its UP face, so a layer is never
        // placed without support beneath it.
        if (!belowState.m_60783_(level, placePos.m_7495_(), Direction.UP)) {
            return InteractionResult.PASS;
        }

        if (!level.f_46443_) {
            level.m_7731_(
                    placePos,
                    ModBlocks.SAND_LAYER.get().m_49966_().m_61124_(HydratedSandLayerBlock.LAYERS, 1),
                    3
            );
            level.m_142346_(context.m_43723_(), GameEvent.f_157797_, placePos);
            level.m_5594_(null, placePos, SoundEvents.f_12334_, SoundSource.BLOCKS, 0.8F, 1.0F);

            if (!context.m_43723_().m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }

        // Returns m_19078_ with the f_46443_ flag, just as the layer-adding branch does.
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
