/*
 * Makes glass yield glass shard items in two ways. An arrow that hits a glass pane on the server
 * shatters the pane, drops shards and plays a breaking sound in place of its normal impact. A
 * player who breaks listed glass or panes without the enchantment on the held item also gets
 * shards. dropGlassShards is shared by both paths, and isGlassPane sets its range: one to two
 * shards for panes, two to four for blocks.
 */
package net.zaldetra.event.blocks;

import net.zaldetra.items.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StainedGlassBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GlassShardEvents {

    /**
     * Inclusive ranges; dropGlassShards picks a count uniformly within them.
     */
    private static final int GLASS_BLOCK_SHARD_MIN = 2;
    private static final int GLASS_BLOCK_SHARD_MAX = 4;

    private static final int GLASS_PANE_SHARD_MIN = 1;
    private static final int GLASS_PANE_SHARD_MAX = 2;

    @SubscribeEvent
    public static void onArrowHitGlassPane(ProjectileImpactEvent event) {
        // Any arrow subclass counts; other projectiles keep their normal impact.
        if (!(event.getProjectile() instanceof AbstractArrow arrow)) {
            return;
        }

        if (!(arrow.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        if (!(event.getRayTraceResult() instanceof BlockHitResult blockHit)) {
            return;
        }

        BlockPos pos = blockHit.m_82425_();
        BlockState state = serverLevel.m_8055_(pos);

        // Only panes shatter under arrows; full glass blocks keep the normal arrow impact.
        if (!isGlassPane(state)) {
            return;
        }

        dropGlassShards(serverLevel, pos, state);

        // False removes the pane without its own drops, so the shards above are the only items it
        // gives.
        serverLevel.m_46961_(pos, false);
        playGlassBreak(serverLevel, pos);

        // The arrow is removed and the impact cancelled, so the normal hit handling never runs
        // against the pane that is now gone.
        arrow.m_146870_();
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onPlayerBreakGlass(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }

        Player player = event.getPlayer();

        // The break event can carry no player, and then nothing extra drops.
        if (player == null) {
            return;
        }

        // Players with ability flag f_35937_ set get no shards.
        if (player.m_150110_().f_35937_) {
            return;
        }

        BlockPos pos = event.getPos();
        BlockState state = event.getState();

        if (!isAnyGlass(state)) {
            return;
        }

        ItemStack tool = player.m_21205_();
        // Any level above zero on the held item skips the shards; an unenchanted item or empty
        // hand gives 0, and shards drop.
        int silkTouchLevel = EnchantmentHelper.m_44843_(Enchantments.f_44985_, tool);

        if (silkTouchLevel > 0) {
            return;
        }

        // The event is not cancelled, so the shards come on top of whatever the break itself
        // yields.
        dropGlassShards(serverLevel, pos, state);
    }

    private static void dropGlassShards(ServerLevel level, BlockPos pos, BlockState state) {
        int minAmount = isGlassPane(state) ? GLASS_PANE_SHARD_MIN : GLASS_BLOCK_SHARD_MIN;
        int maxAmount = isGlassPane(state) ? GLASS_PANE_SHARD_MAX : GLASS_BLOCK_SHARD_MAX;

        // nextInt(bound) gives 0 to bound - 1, so the count covers min to max inclusive: a pane
        // gives 1 + nextInt(2), which is 1 or 2, and a block gives 2 + nextInt(3), which is 2 to
        // 4.
        int amount = minAmount + level.f_46441_.m_188503_(maxAmount - minAmount + 1);

        Block.m_49840_(
                level,
                pos,
                new ItemStack(ModItems.GLASS_SHARD.get(), amount)
        );
    }

    /**
     * The pitch is 0.9 plus a random 0 to 0.2, so it lands between 0.9 and 1.1 at full volume. The
     * null player means no one nearby is left out.
     */
    private static void playGlassBreak(ServerLevel level, BlockPos pos) {
        level.m_5594_(
                null,
                pos,
                SoundEvents.f_11983_,
                SoundSource.BLOCKS,
                1.0F,
                0.9F + level.f_46441_.m_188501_() * 0.2F
        );
    }

    private static boolean isAnyGlass(BlockState state) {
        return isThickGlass(state) || isGlassPane(state);
    }

    /**
     * StainedGlassBlock is matched by class, so every colour counts without listing each; the
     * other glass blocks are matched one by one.
     */
    private static boolean isThickGlass(BlockState state) {
        Block block = state.m_60734_();

        return state.m_60713_(Blocks.f_50058_)
                || state.m_60713_(Blocks.f_152498_)
                || block instanceof StainedGlassBlock
                || state.m_60713_(Blocks.f_50147_)
                || state.m_60713_(Blocks.f_50208_)
                || state.m_60713_(Blocks.f_50207_)
                || state.m_60713_(Blocks.f_50215_)
                || state.m_60713_(Blocks.f_50212_)
                || state.m_60713_(Blocks.f_50214_)
                || state.m_60713_(Blocks.f_50148_)
                || state.m_60713_(Blocks.f_50204_)
                || state.m_60713_(Blocks.f_50205_)
                || state.m_60713_(Blocks.f_50213_)
                || state.m_60713_(Blocks.f_50209_)
                || state.m_60713_(Blocks.f_50203_)
                || state.m_60713_(Blocks.f_50211_)
                || state.m_60713_(Blocks.f_50210_)
                || state.m_60713_(Blocks.f_50202_)
                || state.m_60713_(Blocks.f_50206_);
    }

    /**
     * Panes are matched the same way: any StainedGlassPaneBlock by class, plus the listed blocks
     * one by one. This list also decides which blocks arrows shatter and which shard range
     * applies.
     */
    private static boolean isGlassPane(BlockState state) {
        Block block = state.m_60734_();

        return state.m_60713_(Blocks.f_50185_)
                || block instanceof StainedGlassPaneBlock
                || state.m_60713_(Blocks.f_50303_)
                || state.m_60713_(Blocks.f_50364_)
                || state.m_60713_(Blocks.f_50363_)
                || state.m_60713_(Blocks.f_50371_)
                || state.m_60713_(Blocks.f_50368_)
                || state.m_60713_(Blocks.f_50370_)
                || state.m_60713_(Blocks.f_50304_)
                || state.m_60713_(Blocks.f_50307_)
                || state.m_60713_(Blocks.f_50361_)
                || state.m_60713_(Blocks.f_50369_)
                || state.m_60713_(Blocks.f_50365_)
                || state.m_60713_(Blocks.f_50306_)
                || state.m_60713_(Blocks.f_50367_)
                || state.m_60713_(Blocks.f_50366_)
                || state.m_60713_(Blocks.f_50305_)
                || state.m_60713_(Blocks.f_50362_);
    }
}
