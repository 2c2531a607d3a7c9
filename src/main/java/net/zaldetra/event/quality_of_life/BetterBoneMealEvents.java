/*
 * Adds extra bone meal uses on the server for sugar cane, cactus, nether wart, vines and glow
 * lichen. A right-click holding bone meal is routed by the clicked block to one grow helper, and
 * each helper returns whether it changed the world. On success one item is taken unless the
 * player's f_35937_ ability flag is set, an effect and a sound play, and the event is cancelled
 * with a SUCCESS result. When no helper succeeds, the event is left untouched for normal handling.
 */
package net.zaldetra.event.quality_of_life;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CactusBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.SugarCaneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BetterBoneMealEvents {
    /**
     * A column already this tall is refused, so bone meal can grow a column from 1 to 2 and from 2
     * to 3, and no further.
     */
    private static final int MAX_SUGAR_CANE_HEIGHT = 3;
    private static final int MAX_CACTUS_HEIGHT = 3;

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();

        // Only the item's type is checked; the item's count and the hand used are not.
        if (!(stack.m_41720_() instanceof BoneMealItem)) {
            return;
        }

        BlockPos clickedPos = event.getPos();
        BlockState clickedState = level.m_8055_(clickedPos);

        boolean success = false;

        // The first matching branch wins; sugar cane and cactus match by block class, and the
        // other three match one exact block.
        if (clickedState.m_60734_() instanceof SugarCaneBlock) {
            // The added block is the block's default state, not a copy of the clicked state.
            success = growVerticalPlant(level, clickedPos, Blocks.f_50130_.m_49966_(), MAX_SUGAR_CANE_HEIGHT);
        } else if (clickedState.m_60734_() instanceof CactusBlock) {
            success = growVerticalPlant(level, clickedPos, Blocks.f_50128_.m_49966_(), MAX_CACTUS_HEIGHT);
        } else if(clickedState.m_60713_(Blocks.f_50200_)) {
            success = growNetherWart(level, clickedPos, clickedState);
        } else if (clickedState.m_60713_(Blocks.f_50191_)) {
            success = growVine(level, clickedPos, clickedState);
        } else if (clickedState.m_60713_(Blocks.f_152475_)) {
            success = growGlowLichen(level, clickedPos, clickedState);
        }

        // A failed grow returns before any item is used or the event is changed.
        if(!success) return;


        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }

        // Bone meal particle + sound
        level.m_46796_(1505, clickedPos, 0);
        level.m_5594_(null, clickedPos, SoundEvents.f_144074_, SoundSource.BLOCKS, 1.0F, 1.0F);

        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
    }

    /**
     * Walks down and then up from the clicked block while the neighbour is the same block as
     * plantState, whatever its state. For example, with cane at y=64 and 65, clicking y=65 gives
     * bottom 64 and top 65, so the height is 2 and below the limit of 3. The helper then places
     * the plant at y=66 if m_46859_ accepts that position.
     */
    private static boolean growVerticalPlant(ServerLevel level, BlockPos clickedPos, BlockState plantState, int maxHeight) {
        // Find the bottom of the column
        BlockPos bottomPos = clickedPos;
        while (level.m_8055_(bottomPos.m_7495_()).m_60713_(plantState.m_60734_())) {
            bottomPos = bottomPos.m_7495_();
        }

        // Find the top of the column
        BlockPos topPos = clickedPos;
        while (level.m_8055_(topPos.m_7494_()).m_60713_(plantState.m_60734_())) {
            topPos = topPos.m_7494_();
        }

        int height = topPos.m_123342_() - bottomPos.m_123342_() + 1;
        // Uses >=, so a column of exactly maxHeight blocks stops growing.
        if (height >= maxHeight) return false;

        BlockPos growPos = topPos.m_7494_();
        if (!level.m_46859_(growPos)) return false;

        level.m_46597_(growPos, plantState);
        return true;
    }

    private static boolean growNetherWart(ServerLevel level, BlockPos pos, BlockState state) {
        // Each successful click raises the age by one, for example from 0 to 1, and an age of 3 or
        // more is refused.
        int age = state.m_61143_(NetherWartBlock.f_54967_);
        if (age >= 3) return false;

        level.m_46597_(pos, state.m_61124_(NetherWartBlock.f_54967_, age + 1));
        return true;
    }

    private static boolean growVine(ServerLevel level, BlockPos pos, BlockState state) {
        // One random horizontal direction is tried per click, with no retry. If the neighbour
        // fails m_46859_ or the block beyond it is not sturdy, the click does nothing and no bone
        // meal is used.
        Direction direction = Direction.Plane.HORIZONTAL.m_235690_(level.f_46441_);
        BlockPos targetPos = pos.m_121945_(direction);

        if (!level.m_46859_(targetPos)) return false;

        // supportPos lies one further in direction from targetPos: the new vine hangs on the face
        // set below, on the side of direction.
        BlockPos supportPos = targetPos.m_121945_(direction);
        BlockState supportState = level.m_8055_(supportPos);

        // The support must present a face-sturdy side back toward the new vine.
        if (!supportState.m_60783_(level, supportPos, direction.m_122424_())) return false;

        BlockState newVine = Blocks.f_50191_.m_49966_();

        // The face on the side of direction, toward the support, is set, and only when the
        // default state has that property.
        if (direction == Direction.NORTH && newVine.m_61138_(BlockStateProperties.f_61368_)) {
            newVine = newVine.m_61124_(BlockStateProperties.f_61368_, true);
        } else if (direction == Direction.SOUTH && newVine.m_61138_(BlockStateProperties.f_61370_)) {
            newVine = newVine.m_61124_(BlockStateProperties.f_61370_, true);
        } else if (direction == Direction.WEST && newVine.m_61138_(BlockStateProperties.f_61371_)) {
            newVine = newVine.m_61124_(BlockStateProperties.f_61371_, true);
        } else if (direction == Direction.EAST && newVine.m_61138_(BlockStateProperties.f_61369_)) {
            newVine = newVine.m_61124_(BlockStateProperties.f_61369_, true);
        }

        // The new vine's faces depend only on the chosen direction; the clicked vine's own state
        // is not read.
        level.m_46597_(targetPos, newVine);
        return true;
    }
    /**
     * Applies the same steps as growVine to glow lichen. For example, for EAST from (10,64,10),
     * the target is (11,64,10), the support is (12,64,10) checked on its west face, and the lichen
     * at the target gets the EAST-branch face set.
     */
    private static boolean growGlowLichen(ServerLevel level, BlockPos pos, BlockState state) {
        Direction direction = Direction.Plane.HORIZONTAL.m_235690_(level.f_46441_);
        BlockPos targetPos = pos.m_121945_(direction);

        if (!level.m_46859_(targetPos)) return false;

        BlockPos supportPos = targetPos.m_121945_(direction);
        BlockState supportState = level.m_8055_(supportPos);

        if (!supportState.m_60783_(level, supportPos, direction.m_122424_())) return false;

        BlockState newLichen = Blocks.f_152475_.m_49966_();

        if (direction == Direction.NORTH && newLichen.m_61138_(BlockStateProperties.f_61368_)) {
            newLichen = newLichen.m_61124_(BlockStateProperties.f_61368_, true);
        } else if (direction == Direction.SOUTH && newLichen.m_61138_(BlockStateProperties.f_61370_)) {
            newLichen = newLichen.m_61124_(BlockStateProperties.f_61370_, true);
        } else if (direction == Direction.WEST && newLichen.m_61138_(BlockStateProperties.f_61371_)) {
            newLichen = newLichen.m_61124_(BlockStateProperties.f_61371_, true);
        } else if (direction == Direction.EAST && newLichen.m_61138_(BlockStateProperties.f_61369_)) {
            newLichen = newLichen.m_61124_(BlockStateProperties.f_61369_, true);
        }

        level.m_46597_(targetPos, newLichen);
        return true;
    }

}
