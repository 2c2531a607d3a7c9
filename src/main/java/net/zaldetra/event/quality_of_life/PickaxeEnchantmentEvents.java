/*
 * Takes over the break of an ore block mined with a PickaxeItem that carries VEINMINER or
 * AUTO_SMELTING. It removes the blocks itself and spawns their loot and experience. With veinminer
 * in use, a breadth-first search collects up to 96 touching blocks of the origin's type; otherwise
 * only the origin is used. Each block gets loot from a loot context, is set to air, may have its
 * drops passed through the level's smelting recipes, and costs the tool one point. A static
 * breakingVein flag is held for the whole loop, so any break event reaching the handler meanwhile
 * returns at once.
 */
package net.zaldetra.event.quality_of_life;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;

import net.zaldetra.enchantment.ModEnchantments;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PickaxeEnchantmentEvents {

    /**
     * Cap on positions the search collects, the origin included.
     */
    private static final int MAX_VEIN_BLOCKS = 96;

    /**
     * Cleared in a finally block, so an exception during the loop cannot leave later breaks
     * ignored.
     */
    private static boolean breakingVein = false;

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (breakingVein) return;

        // Only a ServerLevel takes the custom break; other levels get the normal one.
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        Player player = event.getPlayer();

        if (player == null || player.m_7500_() || player.m_5833_()) return;

        ItemStack tool = player.m_21205_();

        if (!(tool.m_41720_() instanceof PickaxeItem)) return;

        BlockPos origin = event.getPos();
        BlockState originState = event.getState();

        if (!isOre(originState)) return;

        int veinminerLevel = EnchantmentHelper.m_44843_(ModEnchantments.VEINMINER.get(), tool);
        int autoSmeltingLevel = EnchantmentHelper.m_44843_(ModEnchantments.AUTO_SMELTING.get(), tool);
        boolean hasSilkTouch = EnchantmentHelper.m_44843_(Enchantments.f_44985_, tool) > 0;

        // With m_6144_ true only the origin is broken, and auto-smelting still applies.
        boolean useVeinminer = veinminerLevel > 0 && !player.m_6144_();
        // When the tool carries Enchantments.f_44985_, smelting is off; with no veinminer either,
        // the method returns and the normal break runs.
        boolean useAutoSmelting = autoSmeltingLevel > 0 && !hasSilkTouch;

        if (!useVeinminer && !useAutoSmelting) return;
        // An origin this player cannot mine is left to the normal break rather than cancelled.
        if (!canMine(player, originState)) return;

        // Without veinminer the list holds only the origin, so auto-smelting alone goes through
        // the same loop.
        List<BlockPos> blocksToBreak = useVeinminer
                ? findConnectedSameOre(level, origin, originState)
                : List.of(origin.m_7949_());

        // The search returns empty when the origin fails m_46749_ or no longer holds the origin's
        // block.
        if (blocksToBreak.isEmpty()) return;

        // Once cancelled, the normal break removes nothing, so every block including the origin,
        // and its loot and experience, must come from breakBlock.
        event.setCanceled(true);

        breakingVein = true;

        try {
            for (BlockPos pos : blocksToBreak) {
                // The loop stops early rather than letting the tool break, which can leave some
                // collected blocks standing.
                if (tool.m_41619_() || !hasEnoughDurability(tool)) {
                    break;
                }

                BlockState state = level.m_8055_(pos);

                // Each position is re-read; one that no longer holds the origin's block is skipped
                // without costing durability.
                if (!state.m_60713_(originState.m_60734_())) continue;
                if (!canMine(player, state)) continue;

                breakBlock(level, player, pos, state, tool, useAutoSmelting);
                damageTool(player, tool);
            }
        } finally {
            breakingVein = false;
        }
    }

    private static void breakBlock(
            ServerLevel level,
            Player player,
            BlockPos pos,
            BlockState state,
            ItemStack tool,
            boolean autoSmelting
    ) {
        // Loot is computed before the block becomes air, because getDrops reads the state and the
        // block entity at pos.
        List<ItemStack> drops = getDrops(level, player, pos, state, tool);

        level.m_46796_(2001, pos, Block.m_49956_(state));
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);

        for (ItemStack drop : drops) {
            if (drop.m_41619_()) continue;

            ItemStack finalDrop = autoSmelting ? smeltDrop(level, pos, drop) : drop;

            // Effects play only when smelting changed the drop, compared with m_150942_; drops
            // without a recipe pass through silently.
            if (autoSmelting && !ItemStack.m_150942_(drop, finalDrop)) {
                spawnAutoSmeltEffects(level, pos);
            }

            spawnDrop(level, pos, finalDrop);
        }

        // The vanilla break is cancelled, so the block's own experience is dropped here.
        ExperienceOrb.m_147082_(level, pos.m_252807_(), state.getExpDrop(level, level.f_46441_, pos,
                EnchantmentHelper.m_44843_(Enchantments.f_44987_, tool),
                EnchantmentHelper.m_44843_(Enchantments.f_44985_, tool)));
    }

    /**
     * Loot parameters carry the block centre as origin and the tool as required values, plus the
     * player and the block entity as optional ones; the state then yields its drop list.
     */
    private static List<ItemStack> getDrops(
            ServerLevel level,
            Player player,
            BlockPos pos,
            BlockState state,
            ItemStack tool
    ) {
        LootParams.Builder builder = new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81460_, pos.m_252807_())
                .m_287286_(LootContextParams.f_81463_, tool)
                .m_287289_(LootContextParams.f_81455_, player)
                .m_287289_(LootContextParams.f_81462_, level.m_7702_(pos));

        return state.m_287290_(builder);
    }

    /**
     * Looks up a smelting recipe for the whole stack and returns the recipe result multiplied by
     * the stack count. When there is no recipe or the result is empty, the original stack is
     * returned. Smelting experience is spawned at the block centre as a side effect.
     */
    private static ItemStack smeltDrop(ServerLevel level, BlockPos pos, ItemStack stack) {
        if (stack.m_41619_()) return stack;

        SimpleContainer container = new SimpleContainer(stack.m_41777_());

        Optional<SmeltingRecipe> recipe = level.m_7465_()
                .m_44015_(RecipeType.f_44108_, container, level);

        if (recipe.isEmpty()) return stack;

        SmeltingRecipe smeltingRecipe = recipe.get();

        ItemStack result = smeltingRecipe
                .m_5874_(container, level.m_9598_())
                .m_41777_();

        if (result.m_41619_()) return stack;

        // The furnace's experience for the smelted count, as a furnace gives it: a fraction is the
        // chance of one more point.
        float experience = smeltingRecipe.m_43750_() * stack.m_41613_();
        // Example: recipe experience 0.7 for 3 items gives 2.1, so 2 points plus a 10% chance of a
        // third.
        int points = (int) experience;
        if (level.f_46441_.m_188501_() < experience - points) points++;
        ExperienceOrb.m_147082_(level, pos.m_252807_(), points);

        // The result count is scaled by the drop count, e.g. a result of 1 for a drop of 3 items
        // becomes 3.
        result.m_41764_(result.m_41613_() * stack.m_41613_());
        return result;
    }

    /**
     * Spawns the stack at the block centre; m_32060_ is called on the entity before it is added to
     * the level.
     */
    private static void spawnDrop(ServerLevel level, BlockPos pos, ItemStack stack) {
        if (stack.m_41619_()) return;

        ItemEntity itemEntity = new ItemEntity(
                level,
                pos.m_123341_() + 0.5D,
                pos.m_123342_() + 0.5D,
                pos.m_123343_() + 0.5D,
                stack
        );

        itemEntity.m_32060_();
        level.m_7967_(itemEntity);
    }

    /**
     * Four and six particles are spread 0.25 around the block centre, and the sound plays at
     * volume 0.35 and pitch 1.2 with no player excluded.
     */
    private static void spawnAutoSmeltEffects(ServerLevel level, BlockPos pos) {
        double x = pos.m_123341_() + 0.5D;
        double y = pos.m_123342_() + 0.5D;
        double z = pos.m_123343_() + 0.5D;

        level.m_8767_(ParticleTypes.f_123744_, x, y, z, 4, 0.25D, 0.25D, 0.25D, 0.01D);
        level.m_8767_(ParticleTypes.f_123762_, x, y, z, 6, 0.25D, 0.25D, 0.25D, 0.01D);
        level.m_5594_(null, pos, SoundEvents.f_11907_, SoundSource.BLOCKS, 0.35F, 1.2F);
    }

    /**
     * Tools with m_41763_ false are never damaged; others lose one point per broken block through
     * m_41622_.
     */
    private static void damageTool(Player player, ItemStack tool) {
        if (!tool.m_41763_()) return;

        tool.m_41622_(1, player, entity -> entity.m_21190_(player.m_7655_()));
    }

    /**
     * A tool with m_41763_ true qualifies only while m_41773_ is below m_41776_ minus 1. With
     * m_41776_ at 250, a value of 248 passes and one break raises it to 249, which fails, so the
     * tool is left one point from the limit.
     */
    private static boolean hasEnoughDurability(ItemStack tool) {
        if (!tool.m_41763_()) return true;

        return tool.m_41773_() < tool.m_41776_() - 1;
    }

    /**
     * A state with m_60834_ false is always minable; otherwise m_36298_ decides.
     */
    private static boolean canMine(Player player, BlockState state) {
        return !state.m_60834_() || player.m_36298_(state);
    }

    /**
     * The Forge ORES tag or any of eight BlockTags entries counts as an ore.
     */
    private static boolean isOre(BlockState state) {
        return state.m_204336_(Tags.Blocks.ORES)
                || state.m_204336_(BlockTags.f_144262_)
                || state.m_204336_(BlockTags.f_144258_)
                || state.m_204336_(BlockTags.f_13043_)
                || state.m_204336_(BlockTags.f_144259_)
                || state.m_204336_(BlockTags.f_144263_)
                || state.m_204336_(BlockTags.f_144261_)
                || state.m_204336_(BlockTags.f_144260_)
                || state.m_204336_(BlockTags.f_144264_);
    }

    /**
     * Breadth-first flood across all 26 neighbours (faces, edges and corners) from the origin,
     * collecting positions that pass m_46749_ and hold the origin's block. Positions are marked
     * visited when queued, so each is examined at most once. Failing positions are neither
     * collected nor expanded, and the nearest positions in search order are kept when the cap is
     * reached.
     */
    private static List<BlockPos> findConnectedSameOre(
            ServerLevel level,
            BlockPos origin,
            BlockState originState
    ) {
        List<BlockPos> result = new ArrayList<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        HashSet<BlockPos> visited = new HashSet<>();

        BlockPos start = origin.m_7949_();

        queue.add(start);
        visited.add(start);

        // Positions still queued when the cap is reached are dropped.
        while (!queue.isEmpty() && result.size() < MAX_VEIN_BLOCKS) {
            BlockPos current = queue.removeFirst();

            if (!level.m_46749_(current)) continue;

            BlockState currentState = level.m_8055_(current);

            if (!currentState.m_60713_(originState.m_60734_())) {
                continue;
            }

            result.add(current.m_7949_());

            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        if (x == 0 && y == 0 && z == 0) continue;

                        BlockPos next = current.m_7918_(x, y, z).m_7949_();

                        if (visited.add(next)) {
                            queue.addLast(next);
                        }
                    }
                }
            }
        }

        return result;
    }
}
