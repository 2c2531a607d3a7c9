/*
 * Drops a bark item when a listed block is used with an axe. tryDropBarkFromStripping finds the
 * bark for the clicked block in BARK_DROPS and pops it at the position. It then spawns block
 * particles, grants the bmc:barker criterion and plays a sound. It never changes the block itself,
 * and its map is keyed by the blocks that BarkRestoreHelper restores to, so it must receive the
 * state from before stripping.
 */
package net.zaldetra.util.bark;

import java.util.HashMap;
import java.util.Map;

import net.zaldetra.blocks.ModBlocks;
import net.zaldetra.items.ModItems;
import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class LogStrippingHelper {

    /**
     * Stack size used by getBarkDropForLog for every entry.
     */
    public static final int BARK_DROP_COUNT = 1;
    /**
     * When this is true, the player's m_150110_().f_35937_ flag has no effect on the drop. When it
     * is false, players with the flag set get nothing.
     */
    public static final boolean DROP_IN_CREATIVE = true;
    public static final boolean PLAY_BARK_DROP_SOUND = true;
    public static final boolean PLAY_BARK_VFX = true;
    public static final int BARK_PARTICLE_COUNT = 18;
    public static final float BARK_SOUND_VOLUME = 0.35F;
    public static final float BARK_SOUND_PITCH = 1.35F;

    /**
     * Keyed by Block, so every state of a listed block drops the same item. Each key here is an
     * originalBlock in BarkRestoreHelper's RESTORE_DATA, so a block that was restored can be
     * stripped for bark again.
     */
    private static final Map<Block, Item> BARK_DROPS = new HashMap<>();

    static {
        BARK_DROPS.put(Blocks.f_49999_, ModItems.OAK_BARK.get());
        BARK_DROPS.put(Blocks.f_50000_, ModItems.SPRUCE_BARK.get());
        BARK_DROPS.put(Blocks.f_50001_, ModItems.BIRCH_BARK.get());
        BARK_DROPS.put(Blocks.f_50002_, ModItems.JUNGLE_BARK.get());
        BARK_DROPS.put(Blocks.f_50003_, ModItems.ACACIA_BARK.get());
        BARK_DROPS.put(Blocks.f_50004_, ModItems.DARK_OAK_BARK.get());
        BARK_DROPS.put(Blocks.f_220832_, ModItems.MANGROVE_BARK.get());
        BARK_DROPS.put(Blocks.f_271170_, ModItems.CHERRY_BARK.get());
        BARK_DROPS.put(ModBlocks.PALM_LOG.get(), ModItems.PALM_BARK.get());

        BARK_DROPS.put(Blocks.f_50011_, ModItems.OAK_BARK.get());
        BARK_DROPS.put(Blocks.f_50012_, ModItems.SPRUCE_BARK.get());
        BARK_DROPS.put(Blocks.f_50013_, ModItems.BIRCH_BARK.get());
        BARK_DROPS.put(Blocks.f_50014_, ModItems.JUNGLE_BARK.get());
        BARK_DROPS.put(Blocks.f_50015_, ModItems.ACACIA_BARK.get());
        BARK_DROPS.put(Blocks.f_50043_, ModItems.DARK_OAK_BARK.get());
        BARK_DROPS.put(Blocks.f_220836_, ModItems.MANGROVE_BARK.get());
        BARK_DROPS.put(Blocks.f_271348_, ModItems.CHERRY_BARK.get());
        BARK_DROPS.put(ModBlocks.PALM_WOOD.get(), ModItems.PALM_BARK.get());

        BARK_DROPS.put(Blocks.f_50695_, ModItems.CRIMSON_BARK.get());
        BARK_DROPS.put(Blocks.f_50686_, ModItems.WARPED_BARK.get());
        BARK_DROPS.put(Blocks.f_50697_, ModItems.CRIMSON_BARK.get());
        BARK_DROPS.put(Blocks.f_50688_, ModItems.WARPED_BARK.get());
    }

    private LogStrippingHelper() {
    }

    /**
     * Only a held AxeItem counts. Any other item, or a block missing from BARK_DROPS, returns with
     * no effect, and the axe stack is not damaged here.
     */
    public static void tryDropBarkFromStripping(ServerLevel level, BlockPos pos, BlockState clickedState, Player player, ItemStack heldStack) {
        if (!(heldStack.m_41720_() instanceof AxeItem)) {
            return;
        }

        if (!DROP_IN_CREATIVE && player.m_150110_().f_35937_) {
            return;
        }

        ItemStack barkDrop = getBarkDropForLog(clickedState);

        if (barkDrop.m_41619_()) {
            return;
        }

        // The drop comes first, so particles, the advancement and the sound only follow an actual
        // drop.
        Block.m_49840_(level, pos, barkDrop);

        if (PLAY_BARK_VFX) {
            spawnBarkParticles(level, pos, clickedState);
        }

        grantBarkerAdvancement(player);

        if (PLAY_BARK_DROP_SOUND) {
            level.m_5594_(
                    null,
                    pos,
                    SoundEvents.f_12630_,
                    SoundSource.BLOCKS,
                    BARK_SOUND_VOLUME,
                    BARK_SOUND_PITCH
            );
        }
    }

    private static ItemStack getBarkDropForLog(BlockState state) {
        Item barkItem = BARK_DROPS.get(state.m_60734_());

        if (barkItem == null) {
            // A missing entry yields f_41583_, and the caller stops when m_41619_ holds on the
            // result.
            return ItemStack.f_41583_;
        }

        return new ItemStack(barkItem, BARK_DROP_COUNT);
    }

    /**
     * oldState supplies the particle's block state, which is why the state from before stripping
     * is passed in. Particles start half a block in on x and z and 0.55 above the base, with a
     * spread of 0.35 on each axis.
     */
    private static void spawnBarkParticles(ServerLevel level, BlockPos pos, BlockState oldState) {
        level.m_8767_(
                new BlockParticleOption(ParticleTypes.f_123794_, oldState),
                pos.m_123341_() + 0.5D,
                pos.m_123342_() + 0.55D,
                pos.m_123343_() + 0.5D,
                BARK_PARTICLE_COUNT,
                0.35D,
                0.35D,
                0.35D,
                0.08D
        );
    }

    /**
     * Follows the same lookup as the anvil advancement: a player who is not a ServerPlayer, or a
     * missing bmc:barker advancement, is skipped. Otherwise the criterion stripped_log is passed
     * to m_135988_ on every drop.
     */
    private static void grantBarkerAdvancement(Player player) {
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        Advancement advancement = serverPlayer.f_8924_
                .m_129889_()
                .m_136041_(new ResourceLocation("bmc", "barker"));

        if (advancement == null) {
            return;
        }

        serverPlayer.m_8960_().m_135988_(
                advancement,
                "stripped_log"
        );
    }

}
