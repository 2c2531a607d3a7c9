/*
 * Turns hoe use into area farming on the server. Breaking a crop that passes m_52307_ harvests and
 * replants crops in a circle, breaking a plant clears plants in a circle, and right-clicking
 * either tills ground or, with a mapped seed in the offhand, plants a circle of crops. Both event
 * handlers choose the work, cancel the normal event, set a static guard flag and run one of the
 * *Circle methods inside try/finally. The circle radius comes from getHoeRadius. Unless
 * player.m_150110_().f_35937_ is set, each harvested crop, cleared plant, tilled block or planted
 * crop costs one damageHoe call, and the work stops part-way when hasEnoughDurability fails or
 * seeds run out.
 */
package net.zaldetra.event.quality_of_life;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.zaldetra.items.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HoeCropHarvestEvents {

    // ------------------------------------------------------------------------
    // Re-entrancy guards
    // ------------------------------------------------------------------------

    private static boolean harvesting = false;
    /**
     * tilling and planting are set only while onHoeRightClick runs tillCircle or plantCircle;
     * while either is set, onHoeRightClick returns at once, so a right-click event raised during
     * that work is not handled a second time.
     */
    private static boolean tilling = false;
    private static boolean planting = false;
    /**
     * harvesting and clearingPlants do the same for onBlockBreak: while harvestCircle or
     * destroyPlantCircle runs, any break event that arrives is left alone instead of starting a
     * nested area operation.
     */
    private static boolean clearingPlants = false;

    // ------------------------------------------------------------------------
    // AOE harvesting + AOE plant destruction
    // ------------------------------------------------------------------------

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (harvesting || clearingPlants) {
            return;
        }

        // Only server levels are handled; on any other level the event passes through unchanged.
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        Player player = event.getPlayer();
        if (player == null || player.m_5833_()) {
            return;
        }

        // When m_6144_ is true the handler returns before cancelling anything, so the player gets
        // the normal single-block behaviour.
        if (player.m_6144_()) {
            return;
        }

        // The hoe is read from m_21205_; any other item there leaves the break untouched.
        ItemStack hoe = player.m_21205_();
        if (!(hoe.m_41720_() instanceof HoeItem)) {
            return;
        }

        int radius = getHoeRadius(hoe);
        if (radius <= 0) {
            return;
        }

        BlockPos origin = event.getPos();
        BlockState originState = event.getState();

        // A crop origin is handled only when m_52307_ accepts its state. If the origin crop fails
        // that test it breaks normally and no area harvest runs, even when neighbouring crops
        // would qualify.
        if (originState.m_60734_() instanceof CropBlock originCrop) {
            if (!originCrop.m_52307_(originState)) {
                return;
            }

            // Cancelling stops the normal break of the origin; harvestCircle scans the origin
            // column like every other column in the circle.
            event.setCanceled(true);
            harvesting = true;

            // finally resets the guard even if the harvest throws, so later breaks are not ignored
            // for good.
            try {
                harvestCircle(level, player, hoe, origin, radius, originState);
            } finally {
                harvesting = false;
            }

            return;
        }

        // Non-crop blocks accepted by canDestroyPlantAbove start a plant-clearing circle instead;
        // anything else breaks normally.
        if (canDestroyPlantAbove(level, origin)) {
            event.setCanceled(true);
            clearingPlants = true;

            try {
                destroyPlantCircle(level, player, hoe, origin, radius);
            } finally {
                clearingPlants = false;
            }
        }
    }

    // ------------------------------------------------------------------------
    // Farmland creation AND seed planting
    // ------------------------------------------------------------------------

    @SubscribeEvent
    public static void onHoeRightClick(PlayerInteractEvent.RightClickBlock event) {
        if (tilling || planting) {
            return;
        }

        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        Player player = event.getEntity();

        if (player == null || player.m_5833_()) {
            return;
        }

        if (player.m_6144_()) {
            return;
        }

        // Unlike onBlockBreak, the hoe is read from the hand that fired the event, through
        // m_21120_.
        ItemStack hoe = player.m_21120_(event.getHand());
        if (!(hoe.m_41720_() instanceof HoeItem)) {
            return;
        }

        int radius = getHoeRadius(hoe);
        if (radius <= 0) {
            return;
        }

        BlockPos clickedPos = event.getPos();
        // Clicking a plant moves the origin one block down through getTillingOrigin, so the ground
        // under the plant is what gets tilled or planted on.
        BlockPos origin = getTillingOrigin(level, clickedPos);

        ItemStack offhand = player.m_21206_();
        // getCropStateFromSeed returns null for any offhand item outside its four mappings, which
        // rules out planting.
        BlockState plantState = getCropStateFromSeed(offhand.m_41720_());

        // Planting wins over tilling only when !offhand.m_41619_(), the item maps to a crop and
        // hasPlantableBlock finds at least one spot; otherwise the click falls through to the
        // tilling check.
        if (!offhand.m_41619_() && plantState != null && hasPlantableBlock(level, origin, radius, plantState)) {
            // The SUCCESS result is set together with cancelling, so the click is reported as used
            // rather than passed on.
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
            planting = true;

            try {
                plantCircle(level, player, hoe, offhand, origin, radius, plantState);
            } finally {
                planting = false;
            }

            return;
        }

        // Tilling needs the origin itself to be convertible; if it is not, the event is left alone
        // even when nearby blocks could be tilled.
        if (!canHoeConvert(level, origin)) {
            return;
        }

        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
        tilling = true;

        try {
            tillCircle(level, player, hoe, origin, radius);
        } finally {
            tilling = false;
        }
    }

    // ------------------------------------------------------------------------
    // AOE plant destruction
    // ------------------------------------------------------------------------

    private static void destroyPlantCircle(
            ServerLevel level,
            Player player,
            ItemStack hoe,
            BlockPos origin,
            int radius
    ) {
        boolean destroyedAny = false;

        // From onBlockBreak the origin has already passed canDestroyPlantAbove, so the center
        // found here is that origin.
        BlockPos center = getPlantClearingOrigin(level, origin);

        // The circle keeps columns with x*x + z*z <= radius*radius. For radius 2 that is 13
        // columns (5 with x = 0, 3 each with x = ±1, 1 each with x = ±2); a corner such as (2, 1)
        // gives 5 > 4 and is left out.
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                if (x * x + z * z > radius * radius) {
                    continue;
                }

                // Four layers are checked in each column, from one below the center to two above
                // it.
                for (int y = -1; y <= 2; y++) {
                    BlockPos pos = center.m_7918_(x, y, z);

                    if (!level.m_46749_(pos)) {
                        continue;
                    }

                    if (!canDestroyPlantAbove(level, pos)) {
                        continue;
                    }

                    // The durability check comes before the block is destroyed, so the sweep ends
                    // without taking a block it could not pay for.
                    if (!player.m_150110_().f_35937_ && !hasEnoughDurability(hoe)) {
                        return;
                    }

                    // Unlike harvestOneCrop, this path computes no drops itself and does not
                    // replant; drops are left to level.m_46953_.
                    level.m_46953_(pos, true, player);
                    destroyedAny = true;

                    if (!player.m_150110_().f_35937_) {
                        damageHoe(player, hoe);
                    }
                }
            }
        }

        // The sound plays once at the center for the whole sweep, not once per block.
        if (destroyedAny) {
            level.m_5594_(
                    null,
                    center,
                    SoundEvents.f_11988_,
                    SoundSource.BLOCKS,
                    1.0F,
                    1.0F
            );
        }
    }

    private static BlockPos getPlantClearingOrigin(ServerLevel level, BlockPos clickedPos) {
        // Tries the clicked position, then the position above it, and falls back to the clicked
        // position, so a center is always returned even when neither holds a plant.
        if (level.m_46749_(clickedPos) && canDestroyPlantAbove(level, clickedPos)) {
            return clickedPos;
        }

        if (level.m_46749_(clickedPos.m_7494_()) && canDestroyPlantAbove(level, clickedPos.m_7494_())) {
            return clickedPos.m_7494_();
        }

        return clickedPos;
    }

    // ------------------------------------------------------------------------
    // AOE harvest
    // ------------------------------------------------------------------------

    private static void harvestCircle(
            ServerLevel level,
            Player player,
            ItemStack hoe,
            BlockPos origin,
            int radius,
            BlockState originCropState
    ) {
        // Collects spots whose state passes m_60795_ with Blocks.f_50093_ below; they are planted
        // only after every crop in the circle has been harvested.
        ArrayList<BlockPos> emptyFarmlandPositions = new ArrayList<>();
        // standardSeed follows the broken origin crop. It is null for crop blocks outside the four
        // mappings, which turns off both the fallback replant in harvestOneCrop and the later
        // planting pass.
        Item standardSeed = getSeedForCrop(originCropState);

        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                if (x * x + z * z > radius * radius) {
                    continue;
                }

                boolean foundCropColumn = false;

                // Each column is scanned from one below the origin to one above it, so crops one
                // block up or down on stepped ground are reached.
                for (int y = -1; y <= 1; y++) {
                    BlockPos pos = origin.m_7918_(x, y, z);

                    if (!level.m_46749_(pos)) {
                        continue;
                    }

                    BlockState state = level.m_8055_(pos);

                    if (state.m_60795_()) {
                        if (level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50093_)) {
                            emptyFarmlandPositions.add(pos.m_7949_());
                        }
                    }

                    // Non-crop states are skipped; the first CropBlock found marks the column even
                    // if it is not yet ready.
                    if (!(state.m_60734_() instanceof CropBlock cropBlock)) {
                        continue;
                    }

                    foundCropColumn = true;

                    // A crop that fails m_52307_ is kept, and the scan goes on upward in the same
                    // column.
                    if (!cropBlock.m_52307_(state)) {
                        continue;
                    }

                    if (!player.m_150110_().f_35937_ && !hasEnoughDurability(hoe)) {
                        return;
                    }

                    harvestOneCrop(
                            level,
                            player,
                            hoe,
                            pos,
                            state,
                            standardSeed
                    );

                    if (!player.m_150110_().f_35937_) {
                        damageHoe(player, hoe);
                    }

                    // Only one crop is harvested per column; the positions above it are not
                    // scanned, so empty spots above a harvested crop are not recorded.
                    break;
                }

                // Columns with no crop have y = 0 and y = 1 checked again. These can repeat spots
                // the scan already added, which is harmless because plantFreeFarmlandAfterHarvest
                // rechecks canPlantCropAt before each planting.
                if (!foundCropColumn) {
                    BlockPos cropPos = origin.m_7918_(x, 0, z);

                    if (level.m_46749_(cropPos)
                            && level.m_8055_(cropPos).m_60795_()
                            && level.m_8055_(cropPos.m_7495_()).m_60713_(Blocks.f_50093_)) {
                        emptyFarmlandPositions.add(cropPos.m_7949_());
                    }

                    BlockPos cropPosAboveClicked = origin.m_7918_(x, 1, z);

                    if (level.m_46749_(cropPosAboveClicked)
                            && level.m_8055_(cropPosAboveClicked).m_60795_()
                            && level.m_8055_(cropPosAboveClicked.m_7495_()).m_60713_(Blocks.f_50093_)) {
                        emptyFarmlandPositions.add(cropPosAboveClicked.m_7949_());
                    }
                }
            }
        }

        // Empty farmland is only replanted when the harvested crop has a known seed.
        BlockState standardPlantState = standardSeed == null ? null : getCropStateFromSeed(standardSeed);

        if (standardPlantState != null) {
            plantFreeFarmlandAfterHarvest(
                    level,
                    player,
                    hoe,
                    emptyFarmlandPositions,
                    standardPlantState,
                    standardSeed
            );
        }
    }

    private static void harvestOneCrop(
            ServerLevel level,
            Player player,
            ItemStack hoe,
            BlockPos pos,
            BlockState state,
            Item standardSeed
    ) {
        // Drops are computed while the crop block is still in place.
        List<ItemStack> drops = new ArrayList<>(getDrops(level, player, pos, state, hoe));

        // The level event takes the id of the old state from Block.m_49956_, so it has to run
        // before the block is replaced.
        level.m_46796_(2001, pos, Block.m_49956_(state));

        // The spot is replaced before replanting because canPlantCropAt refuses any position whose
        // current state fails m_60795_.
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);

        // Replanting prefers the offhand seed, then the crop's own seed taken from its drops; a
        // seed used this way is removed from drops so it is not also spawned.
        BlockState replantState = getReplantStateAndConsumeSeed(player, drops, state);

        if (replantState != null && canPlantCropAt(level, pos, replantState)) {
            level.m_7731_(pos, replantState, 3);
        } else if (standardSeed != null) {
            BlockState fallbackState = getCropStateFromSeed(standardSeed);

            if (fallbackState != null
                    && consumeSeedFromDrops(drops, standardSeed)
                    && canPlantCropAt(level, pos, fallbackState)) {
                level.m_7731_(pos, fallbackState, 3);
            }
        }

        // Whatever remains after seed removal is spawned at the block, including stacks that were
        // partly used.
        for (ItemStack drop : drops) {
            spawnDrop(level, pos, drop);
        }
    }

    private static BlockState getReplantStateAndConsumeSeed(
            Player player,
            List<ItemStack> drops,
            BlockState oldCropState
    ) {
        ItemStack offhand = player.m_21206_();
        BlockState offhandPlant = getCropStateFromSeed(offhand.m_41720_());

        // The offhand seed is checked before any drops, so while it lasts every harvested crop is
        // replanted with that type; one item is taken per call unless f_35937_ is set.
        if (!offhand.m_41619_() && offhandPlant != null) {
            if (!player.m_150110_().f_35937_) {
                offhand.m_41774_(1);
            }

            return offhandPlant;
        }

        // Without a usable offhand seed, the old crop's own mapping decides; a crop outside the
        // mapping returns null and leaves the choice to the fallback in harvestOneCrop.
        Item neededSeed = getSeedForCrop(oldCropState);

        if (neededSeed == null) {
            return null;
        }

        if (consumeSeedFromDrops(drops, neededSeed)) {
            return getCropStateFromSeed(neededSeed);
        }

        return null;
    }

    private static void plantFreeFarmlandAfterHarvest(
            ServerLevel level,
            Player player,
            ItemStack hoe,
            List<BlockPos> emptyFarmlandPositions,
            BlockState plantState,
            Item seedItem
    ) {
        // Spots are visited in the order the scan recorded them, so when seeds run out the later
        // spots stay empty.
        for (BlockPos cropPos : emptyFarmlandPositions) {
            if (!level.m_46749_(cropPos)) {
                continue;
            }

            if (!canPlantCropAt(level, cropPos, plantState)) {
                continue;
            }

            if (!player.m_150110_().f_35937_ && !hasEnoughDurability(hoe)) {
                return;
            }

            ItemStack offhand = player.m_21206_();
            BlockState offhandPlant = getCropStateFromSeed(offhand.m_41720_());
            BlockState spotState = plantState;

            if (!offhand.m_41619_() && offhandPlant != null) {
                // The offhand seed takes over from the harvested crop's type for this spot; once
                // the offhand is empty, the harvested crop's seed is planted again.
                spotState = offhandPlant;

                if (!player.m_150110_().f_35937_) {
                    offhand.m_41774_(1);
                }
            } else if (!consumeSeedFromInventory(player, seedItem)) {
                // Running out of seedItem in the inventory ends the whole pass, not just this
                // spot.
                return;
            }

            level.m_7731_(cropPos, spotState, 3);

            // Planting here costs one damageHoe call per spot, on top of the damage taken for each
            // harvested crop.
            if (!player.m_150110_().f_35937_) {
                damageHoe(player, hoe);
            }
        }
    }

    /**
     * Only the first matching stack is shrunk, by one. A stack emptied this way is removed from
     * the list, and false means no stack of that seed was among the drops.
     */
    private static boolean consumeSeedFromDrops(List<ItemStack> drops, Item seed) {
        Iterator<ItemStack> iterator = drops.iterator();

        while (iterator.hasNext()) {
            ItemStack drop = iterator.next();

            if (!drop.m_150930_(seed)) {
                continue;
            }

            drop.m_41774_(1);

            if (drop.m_41619_()) {
                iterator.remove();
            }

            return true;
        }

        return false;
    }

    private static boolean consumeSeedFromInventory(Player player, Item seed) {
        // With f_35937_ set no seed is needed, so planting goes on without touching the inventory.
        if (player.m_150110_().f_35937_) {
            return true;
        }

        // Slots of f_35974_ are scanned in index order and one item is taken from the first
        // matching stack; no other list of m_150109_ is searched here.
        for (int slot = 0; slot < player.m_150109_().f_35974_.size(); slot++) {
            ItemStack stack = player.m_150109_().f_35974_.get(slot);

            if (!stack.m_150930_(seed)) {
                continue;
            }

            stack.m_41774_(1);
            return true;
        }

        return false;
    }

    // ------------------------------------------------------------------------
    // AOE planting
    // ------------------------------------------------------------------------

    private static void plantCircle(
            ServerLevel level,
            Player player,
            ItemStack hoe,
            ItemStack seeds,
            BlockPos origin,
            int radius,
            BlockState plantState
    ) {
        // Crops go one block above each spot around centerFarmland, which is the clicked block or
        // the one below it when that one is Blocks.f_50093_.
        BlockPos centerFarmland = getCenterFarmlandPos(level, origin);
        boolean plantedAny = false;

        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                if (x * x + z * z > radius * radius) {
                    continue;
                }

                // seeds is the same offhand stack read in onHoeRightClick, so shrinking it below
                // drains the offhand, and the loop stops once it is empty.
                if (!player.m_150110_().f_35937_ && seeds.m_41619_()) {
                    return;
                }

                if (!player.m_150110_().f_35937_ && !hasEnoughDurability(hoe)) {
                    return;
                }

                BlockPos farmlandPos = centerFarmland.m_7918_(x, 0, z);
                BlockPos cropPos = farmlandPos.m_7494_();

                if (!level.m_46749_(farmlandPos) || !level.m_46749_(cropPos)) {
                    continue;
                }

                // canPlantCropAt is the only filter on a spot, so positions that are already
                // occupied are skipped at no cost.
                if (!canPlantCropAt(level, cropPos, plantState)) {
                    continue;
                }

                level.m_7731_(cropPos, plantState, 3);
                plantedAny = true;

                if (!player.m_150110_().f_35937_) {
                    seeds.m_41774_(1);
                    damageHoe(player, hoe);
                }
            }
        }

        if (plantedAny) {
            level.m_5594_(
                    null,
                    centerFarmland,
                    SoundEvents.f_11839_,
                    SoundSource.BLOCKS,
                    1.0F,
                    1.0F
            );
        }
    }

    private static boolean hasPlantableBlock(
            ServerLevel level,
            BlockPos origin,
            int radius,
            BlockState plantState
    ) {
        // Uses the same center and circle as plantCircle, so a true result means plantCircle can
        // place at least one crop unless seeds or durability run out first.
        BlockPos centerFarmland = getCenterFarmlandPos(level, origin);

        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                if (x * x + z * z > radius * radius) {
                    continue;
                }

                BlockPos cropPos = centerFarmland.m_7918_(x, 0, z).m_7494_();

                if (level.m_46749_(cropPos) && canPlantCropAt(level, cropPos, plantState)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * If neither the clicked block nor the one below is Blocks.f_50093_, the clicked position is
     * used, and crops are then tried one block above it.
     */
    private static BlockPos getCenterFarmlandPos(ServerLevel level, BlockPos clickedPos) {
        if (level.m_8055_(clickedPos).m_60713_(Blocks.f_50093_)) {
            return clickedPos;
        }

        if (level.m_8055_(clickedPos.m_7495_()).m_60713_(Blocks.f_50093_)) {
            return clickedPos.m_7495_();
        }

        return clickedPos;
    }

    // ------------------------------------------------------------------------
    // AOE farmland creation
    // ------------------------------------------------------------------------

    private static BlockPos getTillingOrigin(ServerLevel level, BlockPos clickedPos) {
        if (!level.m_46749_(clickedPos)) {
            return clickedPos;
        }

        // Clicking a plant moves the origin down one block so the ground under the plant is
        // converted; the plant itself is cleared later by destroyPlantsAbove.
        if (canDestroyPlantAbove(level, clickedPos)) {
            BlockPos below = clickedPos.m_7495_();

            if (level.m_46749_(below)) {
                return below;
            }
        }

        return clickedPos;
    }

    private static void tillCircle(ServerLevel level, Player player, ItemStack hoe, BlockPos origin, int radius) {
        boolean changedAny = false;

        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                if (x * x + z * z > radius * radius) {
                    continue;
                }

                // Only the origin's own layer is tilled; unlike harvesting there is no vertical
                // scan, so higher or lower ground in the circle is left alone.
                BlockPos groundPos = origin.m_7918_(x, 0, z);

                if (!level.m_46749_(groundPos)) {
                    continue;
                }

                if (!canHoeConvert(level, groundPos)) {
                    continue;
                }

                if (!player.m_150110_().f_35937_ && !hasEnoughDurability(hoe)) {
                    return;
                }

                // Plants in the two positions above are broken before the ground changes, and this
                // clearing costs no hoe durability.
                destroyPlantsAbove(level, player, groundPos.m_7494_());

                BlockState oldState = level.m_8055_(groundPos);
                BlockState newState = getHoeConvertedState(oldState);

                if (newState == null) {
                    continue;
                }

                level.m_7731_(groundPos, newState, 3);
                // The level event uses oldState, which was read before m_7731_, because the new
                // state would give a different id.
                level.m_46796_(2001, groundPos, Block.m_49956_(oldState));

                changedAny = true;

                if (!player.m_150110_().f_35937_) {
                    damageHoe(player, hoe);
                }
            }
        }

        // One sound plays at the origin for the whole circle.
        if (changedAny) {
            level.m_5594_(
                    null,
                    origin,
                    SoundEvents.f_11955_,
                    SoundSource.BLOCKS,
                    1.0F,
                    1.0F
            );
        }
    }

    /**
     * Drops plant blocks at the given position and the position above it.
     */
    private static void destroyPlantsAbove(ServerLevel level, Player player, BlockPos abovePos) {
        if (!level.m_46749_(abovePos)) {
            return;
        }

        if (canDestroyPlantAbove(level, abovePos)) {
            level.m_46953_(abovePos, true, player);
        }

        BlockPos secondAbove = abovePos.m_7494_();

        if (level.m_46749_(secondAbove) && canDestroyPlantAbove(level, secondAbove)) {
            level.m_46953_(secondAbove, true, player);
        }
    }

    /**
     * Ground counts as convertible only if the block above passes m_60795_ or is a plant that
     * canDestroyPlantAbove accepts, and getHoeConvertedState has a result for it.
     */
    private static boolean canHoeConvert(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        BlockState above = level.m_8055_(pos.m_7494_());

        if (!above.m_60795_() && !canDestroyPlantAbove(level, pos.m_7494_())) {
            return false;
        }

        return getHoeConvertedState(state) != null;
    }

    /**
     * Blocks.f_50546_ becomes Blocks.f_50493_ rather than Blocks.f_50093_, so it takes two
     * right-clicks to reach f_50093_. Blocks.f_50093_ itself has no entry and gives null, so
     * ground that is already tilled is not processed again.
     */
    private static BlockState getHoeConvertedState(BlockState state) {
        if (state.m_60713_(Blocks.f_50546_)) {
            return Blocks.f_50493_.m_49966_();
        }

        if (state.m_60713_(Blocks.f_50493_)) {
            return Blocks.f_50093_.m_49966_();
        }

        if (state.m_60713_(Blocks.f_50440_)) {
            return Blocks.f_50093_.m_49966_();
        }

        if (state.m_60713_(Blocks.f_152481_)) {
            return Blocks.f_50093_.m_49966_();
        }

        return null;
    }

    private static boolean canDestroyPlantAbove(ServerLevel level, BlockPos pos) {
        // The same test decides plant clearing on break, the tilling origin shift, what may stand
        // above ground being tilled, and what destroyPlantsAbove removes. Positions failing
        // m_46749_ and states passing m_60795_ are rejected first.
        if (!level.m_46749_(pos)) {
            return false;
        }

        BlockState state = level.m_8055_(pos);

        if (state.m_60795_()) {
            return false;
        }

        return state.m_204336_(BlockTags.f_13041_)
                || state.m_204336_(BlockTags.f_13104_)
                || state.m_60713_(Blocks.f_50034_)
                || state.m_60713_(Blocks.f_50359_)
                || state.m_60713_(Blocks.f_50035_)
                || state.m_60713_(Blocks.f_50360_)
                || state.m_60713_(Blocks.f_50036_)
                || state.m_60713_(Blocks.f_50037_)
                || state.m_60713_(Blocks.f_50038_)
                || state.m_60713_(Blocks.f_50191_)
                || state.m_60713_(Blocks.f_152475_)
                || state.m_60713_(Blocks.f_50130_)
                || state.m_247087_();
    }

    // ------------------------------------------------------------------------
    // Seed/crop planting mapping
    // ------------------------------------------------------------------------

    private static Item getSeedForCrop(BlockState state) {
        // This mapping must stay the exact inverse of getCropStateFromSeed: harvest replanting
        // looks up a seed here and turns it back into a state there, so a pair missing on either
        // side stops replanting for that crop.
        if (state.m_60713_(Blocks.f_50092_)) {
            return Items.f_42404_;
        }

        if (state.m_60713_(Blocks.f_50249_)) {
            return Items.f_42619_;
        }

        if (state.m_60713_(Blocks.f_50250_)) {
            return Items.f_42620_;
        }

        if (state.m_60713_(Blocks.f_50444_)) {
            return Items.f_42733_;
        }

        return null;
    }

    private static BlockState getCropStateFromSeed(Item item) {
        // Returns the crop block's m_49966_ state rather than any state read from the level; items
        // outside the four pairs give null.
        if (item == Items.f_42404_) {
            return Blocks.f_50092_.m_49966_();
        }

        if (item == Items.f_42619_) {
            return Blocks.f_50249_.m_49966_();
        }

        if (item == Items.f_42620_) {
            return Blocks.f_50250_.m_49966_();
        }

        if (item == Items.f_42733_) {
            return Blocks.f_50444_.m_49966_();
        }

        return null;
    }

    private static boolean canPlantCropAt(ServerLevel level, BlockPos cropPos, BlockState plantState) {
        // Three checks must all pass: the spot passes m_60795_, the block below is
        // Blocks.f_50093_, and the crop state accepts the position through m_60710_.
        BlockState current = level.m_8055_(cropPos);
        BlockState below = level.m_8055_(cropPos.m_7495_());

        if (!current.m_60795_()) {
            return false;
        }

        if (!below.m_60713_(Blocks.f_50093_)) {
            return false;
        }

        return plantState.m_60710_(level, cropPos);
    }

    // ------------------------------------------------------------------------
    // Drops
    // ------------------------------------------------------------------------

    private static List<ItemStack> getDrops(
            ServerLevel level,
            Player player,
            BlockPos pos,
            BlockState state,
            ItemStack tool
    ) {
        // The loot parameters carry the block centre from m_252807_ and the hoe as the tool, plus
        // the player and level.m_7702_(pos); harvestOneCrop calls this before replacing the block,
        // so m_7702_ reads the position as it was.
        LootParams.Builder builder = new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81460_, pos.m_252807_())
                .m_287286_(LootContextParams.f_81463_, tool)
                .m_287289_(LootContextParams.f_81455_, player)
                .m_287289_(LootContextParams.f_81462_, level.m_7702_(pos));

        return state.m_287290_(builder);
    }

    private static void spawnDrop(ServerLevel level, BlockPos pos, ItemStack stack) {
        // Empty stacks are skipped so no item entity is created for them.
        if (stack.m_41619_()) {
            return;
        }

        // The entity is placed at the centre of the block by adding 0.5 to each coordinate.
        ItemEntity itemEntity = new ItemEntity(
                level,
                pos.m_123341_() + 0.5,
                pos.m_123342_() + 0.5,
                pos.m_123343_() + 0.5,
                stack
        );

        itemEntity.m_32060_();
        level.m_7967_(itemEntity);
    }

    // ------------------------------------------------------------------------
    // Hoe helpers
    // ------------------------------------------------------------------------

    private static int getHoeRadius(ItemStack hoe) {
        // Radius rises through the listed items from 1 to 5, with ModItems.COPPER_HOE at 2; any
        // other HoeItem gets 1, the same as the smallest. Radius 5 covers 81 columns in each
        // circle.
        if (hoe.m_150930_(Items.f_42424_)) {
            return 1;
        }

        if (hoe.m_150930_(Items.f_42434_)) {
            return 1;
        }

        if (hoe.m_150930_(Items.f_42429_)) {
            return 2;
        }

        if (hoe.m_150930_(ModItems.COPPER_HOE.get())) {
            return 2;
        }

        if (hoe.m_150930_(Items.f_42387_)) {
            return 3;
        }

        if (hoe.m_150930_(Items.f_42392_)) {
            return 4;
        }

        if (hoe.m_150930_(Items.f_42397_)) {
            return 5;
        }

        return 1;
    }

    private static boolean hasEnoughDurability(ItemStack hoe) {
        // Items for which m_41763_ is false never limit the work. Otherwise the check fails once
        // m_41773_ reaches m_41776_ - 1: with m_41776_ = 60 the work goes on while m_41773_ is 58
        // or less.
        if (!hoe.m_41763_()) {
            return true;
        }

        return hoe.m_41773_() < hoe.m_41776_() - 1;
    }

    private static void damageHoe(Player player, ItemStack hoe) {
        // Items for which m_41763_ is false are not damaged. The callback given to m_41622_ passes
        // player.m_7655_() to m_21190_.
        if (!hoe.m_41763_()) {
            return;
        }

        hoe.m_41622_(
                1,
                player,
                entity -> entity.m_21190_(player.m_7655_())
        );
    }
}
