/*
 * Reverses stripping: using the matching bark item on a stripped block turns it back into the
 * block it came from. RESTORE_DATA maps each stripped block to the block to place and the bark it
 * needs. tryRestoreBark looks up the clicked block there, checks the held item, places the state
 * built by createRestoredState, takes one bark and plays a sound. It returns true only when the
 * block was changed.
 */
package net.zaldetra.util.bark;

import java.util.HashMap;
import java.util.Map;

import net.zaldetra.blocks.ModBlocks;
import net.zaldetra.items.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BarkRestoreHelper {

    /**
     * When this is false, a bark is consumed only if the player's m_150110_().f_35937_ flag is
     * clear. When it is true, every restore consumes one.
     */
    public static final boolean CONSUME_BARK_IN_CREATIVE = false;
    public static final boolean PLAY_RESTORE_SOUND = true;
    public static final float RESTORE_SOUND_VOLUME = 0.8F;
    public static final float RESTORE_SOUND_PITCH = 1.1F;

    /**
     * Keyed by Block, so all states of one block share an entry. The static block fills it once,
     * calling the get() methods of ModItems and ModBlocks, so those must resolve when this class
     * is first loaded.
     */
    private static final Map<Block, BarkRestoreData> RESTORE_DATA = new HashMap<>();

    static {
        RESTORE_DATA.put(Blocks.f_50010_, new BarkRestoreData(Blocks.f_49999_, ModItems.OAK_BARK.get()));
        RESTORE_DATA.put(Blocks.f_50005_, new BarkRestoreData(Blocks.f_50000_, ModItems.SPRUCE_BARK.get()));
        RESTORE_DATA.put(Blocks.f_50006_, new BarkRestoreData(Blocks.f_50001_, ModItems.BIRCH_BARK.get()));
        RESTORE_DATA.put(Blocks.f_50007_, new BarkRestoreData(Blocks.f_50002_, ModItems.JUNGLE_BARK.get()));
        RESTORE_DATA.put(Blocks.f_50008_, new BarkRestoreData(Blocks.f_50003_, ModItems.ACACIA_BARK.get()));
        RESTORE_DATA.put(Blocks.f_50009_, new BarkRestoreData(Blocks.f_50004_, ModItems.DARK_OAK_BARK.get()));
        RESTORE_DATA.put(Blocks.f_220835_, new BarkRestoreData(Blocks.f_220832_, ModItems.MANGROVE_BARK.get()));
        RESTORE_DATA.put(Blocks.f_271326_, new BarkRestoreData(Blocks.f_271170_, ModItems.CHERRY_BARK.get()));
        RESTORE_DATA.put(ModBlocks.STRIPPED_PALM_LOG.get(), new BarkRestoreData(ModBlocks.PALM_LOG.get(), ModItems.PALM_BARK.get()));

        // Bark items repeat across groups, so one bark item can restore several stripped blocks;
        // for example, OAK_BARK restores both f_50010_ and f_50044_.
        RESTORE_DATA.put(Blocks.f_50044_, new BarkRestoreData(Blocks.f_50011_, ModItems.OAK_BARK.get()));
        RESTORE_DATA.put(Blocks.f_50045_, new BarkRestoreData(Blocks.f_50012_, ModItems.SPRUCE_BARK.get()));
        RESTORE_DATA.put(Blocks.f_50046_, new BarkRestoreData(Blocks.f_50013_, ModItems.BIRCH_BARK.get()));
        RESTORE_DATA.put(Blocks.f_50047_, new BarkRestoreData(Blocks.f_50014_, ModItems.JUNGLE_BARK.get()));
        RESTORE_DATA.put(Blocks.f_50048_, new BarkRestoreData(Blocks.f_50015_, ModItems.ACACIA_BARK.get()));
        RESTORE_DATA.put(Blocks.f_50049_, new BarkRestoreData(Blocks.f_50043_, ModItems.DARK_OAK_BARK.get()));
        RESTORE_DATA.put(Blocks.f_220837_, new BarkRestoreData(Blocks.f_220836_, ModItems.MANGROVE_BARK.get()));
        RESTORE_DATA.put(Blocks.f_271145_, new BarkRestoreData(Blocks.f_271348_, ModItems.CHERRY_BARK.get()));
        RESTORE_DATA.put(ModBlocks.STRIPPED_PALM_WOOD.get(), new BarkRestoreData(ModBlocks.PALM_WOOD.get(), ModItems.PALM_BARK.get()));

        // Four entries share two bark items: CRIMSON_BARK for f_50696_ and f_50698_, and
        // WARPED_BARK for f_50687_ and f_50689_.
        RESTORE_DATA.put(Blocks.f_50696_, new BarkRestoreData(Blocks.f_50695_, ModItems.CRIMSON_BARK.get()));
        RESTORE_DATA.put(Blocks.f_50687_, new BarkRestoreData(Blocks.f_50686_, ModItems.WARPED_BARK.get()));
        RESTORE_DATA.put(Blocks.f_50698_, new BarkRestoreData(Blocks.f_50697_, ModItems.CRIMSON_BARK.get()));
        RESTORE_DATA.put(Blocks.f_50689_, new BarkRestoreData(Blocks.f_50688_, ModItems.WARPED_BARK.get()));
    }

    private BarkRestoreHelper() {
    }

    /**
     * The block lookup comes before the item check, so an unlisted block returns false whatever is
     * held. heldStack is shrunk in place when the restore succeeds.
     */
    public static boolean tryRestoreBark(ServerLevel level, BlockPos pos, BlockState strippedState, Player player, ItemStack heldStack) {
        BarkRestoreData restoreData = RESTORE_DATA.get(strippedState.m_60734_());

        if (restoreData == null) {
            return false;
        }

        if (!heldStack.m_150930_(restoreData.requiredBark())) {
            return false;
        }

        BlockState restoredState = createRestoredState(strippedState, restoreData.originalBlock());

        level.m_46597_(pos, restoredState);

        if (CONSUME_BARK_IN_CREATIVE || !player.m_150110_().f_35937_) {
            heldStack.m_41774_(1);
        }

        if (PLAY_RESTORE_SOUND) {
            level.m_5594_(
                    null,
                    pos,
                    SoundEvents.f_12635_,
                    SoundSource.BLOCKS,
                    RESTORE_SOUND_VOLUME,
                    RESTORE_SOUND_PITCH
            );
        }

        return true;
    }

    /**
     * Starts from originalBlock's default state, so every property except the copied axis takes
     * its default value.
     */
    private static BlockState createRestoredState(BlockState strippedState, Block originalBlock) {
        BlockState restoredState = originalBlock.m_49966_();

        // Keep the log's orientation when both states carry an axis
        if (strippedState.m_61138_(RotatedPillarBlock.f_55923_) && restoredState.m_61138_(RotatedPillarBlock.f_55923_)) {
            Direction.Axis axis = strippedState.m_61143_(RotatedPillarBlock.f_55923_);
            restoredState = restoredState.m_61124_(RotatedPillarBlock.f_55923_, axis);
        }

        return restoredState;
    }

    /**
     * Pairs the block to place with the bark item that must be held to place it.
     */
    private record BarkRestoreData(Block originalBlock, Item requiredBark) {
    }

}
