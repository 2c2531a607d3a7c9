/*
 * Keeps compasses in a server player's inventory pointed at a block position chosen per dimension,
 * written as BMC_ tags on each f_42522_ stack. On a dimension change and at the end of each player
 * tick, the handlers compare the dimension key with f_46429_ and f_46430_. The first case uses a
 * position found by findNearestNetherPortal and remembered in the player's persistent data. The
 * second uses the first f_50257_ block found by findEndExitPortal, and any other dimension strips
 * the compass tags and forgets the saved position. updateAllCompasses and clearAllCompasses pass
 * each stack of two inventory lists to updateCompass or clearCompass, and the saved position is
 * the state both handlers share, letting the tick handler skip the cube scan.
 */
package net.zaldetra.event.quality_of_life;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DimensionCompassEvents {

    /**
     * Keys written on each compass stack by updateCompass and removed by clearCompass;
     * TAG_DIMENSION holds the string form of the level key.
     */
    public static final String TAG_ENABLED = "BMC_DimensionCompass";
    public static final String TAG_X = "BMC_CompassTargetX";
    public static final String TAG_Y = "BMC_CompassTargetY";
    public static final String TAG_Z = "BMC_CompassTargetZ";
    public static final String TAG_DIMENSION = "BMC_CompassDimension";

    /**
     * Keys in the player's Forge persistent data holding the remembered position;
     * savePlayerNetherPortal, getSavedPlayerNetherPortal and clearPlayerNetherPortal must all use
     * these same three names.
     */
    private static final String PLAYER_NETHER_PORTAL_X = "BMC_NetherPortalX";
    private static final String PLAYER_NETHER_PORTAL_Y = "BMC_NetherPortalY";
    private static final String PLAYER_NETHER_PORTAL_Z = "BMC_NetherPortalZ";

    /**
     * Half-width of the cube scanned around the player: offsets -32..32 give 65 positions per
     * axis, 274,625 block reads per scan.
     */
    private static final int NETHER_PORTAL_SEARCH_RADIUS = 32;
    /**
     * Half-width in x and z around the world origin for the exit scan: 257 by 257, or 66,049
     * positions per y layer.
     */
    private static final int END_EXIT_SEARCH_RADIUS = 128;

    @SubscribeEvent
    public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ServerLevel level = player.m_284548_();

        // Arrival in f_46429_: scan around m_20183_, and if nothing within 32 blocks matches, fall
        // back to that same position so compasses still get a target.
        if (event.getTo() == Level.f_46429_) {
            BlockPos portalPos = findNearestNetherPortal(level, player.m_20183_());

            if (portalPos == null) {
                portalPos = player.m_20183_();
            }

            // Saving here lets onPlayerTick reuse this position instead of rescanning 274,625
            // blocks on each tick.
            savePlayerNetherPortal(player, portalPos);
            updateAllCompasses(player, level, portalPos);
            return;
        }

        if (event.getTo() == Level.f_46430_) {
            BlockPos exitPortalPos = findEndExitPortal(level);

            if (exitPortalPos == null) {
                // Fixed fallback (0, 64, 0) when no f_50257_ block is found; the tick handler uses
                // the same value.
                exitPortalPos = new BlockPos(0, 64, 0);
            }

            updateAllCompasses(player, level, exitPortalPos);
            return;
        }

        // Any other destination removes the compass tags and the saved position, so a later return
        // to f_46429_ starts a fresh search.
        clearAllCompasses(player);
        clearPlayerNetherPortal(player);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires for both phases; keeping only END does this work once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        ServerLevel level = player.m_284548_();

        if (level.m_46472_() == Level.f_46429_) {
            // The saved position wins; a scan runs only while none is saved, and a failed scan
            // saves nothing, so it is repeated on following ticks until a match turns up.
            BlockPos portalPos = getSavedPlayerNetherPortal(player);

            if (portalPos == null) {
                portalPos = findNearestNetherPortal(level, player.m_20183_());

                if (portalPos != null) {
                    savePlayerNetherPortal(player, portalPos);
                }
            }

            if (portalPos != null) {
                updateAllCompasses(player, level, portalPos);
            }

            return;
        }

        if (level.m_46472_() == Level.f_46430_) {
            // Nothing is cached for f_46430_, so the full exit scan runs again on every tick while
            // the player stays there.
            BlockPos exitPortalPos = findEndExitPortal(level);

            if (exitPortalPos == null) {
                exitPortalPos = new BlockPos(0, 64, 0);
            }

            updateAllCompasses(player, level, exitPortalPos);
            return;
        }

        // This runs on every tick outside both dimensions, so BMC tags on listed compasses and the
        // saved position are removed again each tick.
        clearAllCompasses(player);
        clearPlayerNetherPortal(player);
    }

    private static void updateAllCompasses(ServerPlayer player, ServerLevel level, BlockPos targetPos) {
        Inventory inventory = player.m_150109_();

        // Only the lists f_35974_ and f_35976_ are walked; stacks held anywhere else keep their
        // old target.
        for (ItemStack stack : inventory.f_35974_) {
            updateCompass(stack, level, targetPos);
        }

        for (ItemStack stack : inventory.f_35976_) {
            updateCompass(stack, level, targetPos);
        }
    }

    private static void updateCompass(ItemStack stack, ServerLevel level, BlockPos targetPos) {
        if (!stack.m_150930_(Items.f_42522_)) {
            return;
        }

        CompoundTag tag = stack.m_41784_();

        tag.m_128379_(TAG_ENABLED, true);
        tag.m_128405_(TAG_X, targetPos.m_123341_());
        tag.m_128405_(TAG_Y, targetPos.m_123342_());
        tag.m_128405_(TAG_Z, targetPos.m_123343_());
        tag.m_128359_(TAG_DIMENSION, level.m_46472_().m_135782_().toString());

        // The three Lodestone keys are removed after the BMC keys are written, so an updated stack
        // never carries both a Lodestone target and a BMC target.
        tag.m_128473_("LodestonePos");
        tag.m_128473_("LodestoneDimension");
        tag.m_128473_("LodestoneTracked");
    }

    private static void clearAllCompasses(ServerPlayer player) {
        Inventory inventory = player.m_150109_();

        for (ItemStack stack : inventory.f_35974_) {
            clearCompass(stack);
        }

        for (ItemStack stack : inventory.f_35976_) {
            clearCompass(stack);
        }
    }

    private static void clearCompass(ItemStack stack) {
        if (!stack.m_150930_(Items.f_42522_)) {
            return;
        }

        // Stacks failing m_41782_ are skipped before m_41783_ is read.
        if (!stack.m_41782_()) {
            return;
        }

        CompoundTag tag = stack.m_41783_();

        tag.m_128473_(TAG_ENABLED);
        tag.m_128473_(TAG_X);
        tag.m_128473_(TAG_Y);
        tag.m_128473_(TAG_Z);
        tag.m_128473_(TAG_DIMENSION);

        // If removing the five keys leaves the tag passing m_128456_, the stack's tag is set to
        // null rather than left behind.
        if (tag.m_128456_()) {
            stack.m_41751_(null);
        }
    }

    private static BlockPos findNearestNetherPortal(ServerLevel level, BlockPos center) {
        BlockPos closest = null;
        double closestDistance = Double.MAX_VALUE;

        BlockPos.MutableBlockPos checkPos = new BlockPos.MutableBlockPos();

        // Offsets run x, then y, then z; with the strict comparison below, a tie keeps the first
        // position met, so the smallest x offset, then y, then z.
        for (int x = -NETHER_PORTAL_SEARCH_RADIUS; x <= NETHER_PORTAL_SEARCH_RADIUS; x++) {
            for (int y = -NETHER_PORTAL_SEARCH_RADIUS; y <= NETHER_PORTAL_SEARCH_RADIUS; y++) {
                for (int z = -NETHER_PORTAL_SEARCH_RADIUS; z <= NETHER_PORTAL_SEARCH_RADIUS; z++) {
                    checkPos.m_122178_(
                            center.m_123341_() + x,
                            center.m_123342_() + y,
                            center.m_123343_() + z
                    );

                    if (level.m_8055_(checkPos).m_60713_(Blocks.f_50142_)) {
                        // Distance is the value of m_123331_ from center, the scan's origin.
                        double distance = checkPos.m_123331_(center);

                        if (distance < closestDistance) {
                            closestDistance = distance;
                            // checkPos is overwritten on every iteration, so the kept result is
                            // taken through m_7949_ instead of holding checkPos itself.
                            closest = checkPos.m_7949_();
                        }
                    }
                }
            }
        }

        // null means no f_50142_ block inside the cube; each caller supplies its own fallback.
        return closest;
    }

    private static BlockPos findEndExitPortal(ServerLevel level) {
        BlockPos.MutableBlockPos checkPos = new BlockPos.MutableBlockPos();

        // y is the outer loop, running up from m_141937_ to just below m_151558_, so the first hit
        // is the lowest matching layer, then the smallest x, then z, not the nearest block.
        for (int y = level.m_141937_(); y < level.m_151558_(); y++) {
            for (int x = -END_EXIT_SEARCH_RADIUS; x <= END_EXIT_SEARCH_RADIUS; x++) {
                for (int z = -END_EXIT_SEARCH_RADIUS; z <= END_EXIT_SEARCH_RADIUS; z++) {
                    // Coordinates are absolute, centred on x = 0, z = 0, whatever the player's
                    // position.
                    checkPos.m_122178_(x, y, z);

                    if (level.m_8055_(checkPos).m_60713_(Blocks.f_50257_)) {
                        return checkPos.m_7949_();
                    }
                }
            }
        }

        return null;
    }

    private static void savePlayerNetherPortal(ServerPlayer player, BlockPos pos) {
        CompoundTag data = player.getPersistentData();

        data.m_128405_(PLAYER_NETHER_PORTAL_X, pos.m_123341_());
        data.m_128405_(PLAYER_NETHER_PORTAL_Y, pos.m_123342_());
        data.m_128405_(PLAYER_NETHER_PORTAL_Z, pos.m_123343_());
    }

    private static BlockPos getSavedPlayerNetherPortal(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();

        // A position is rebuilt only when all three keys pass m_128441_; otherwise null tells
        // onPlayerTick to scan.
        if (!data.m_128441_(PLAYER_NETHER_PORTAL_X)
                || !data.m_128441_(PLAYER_NETHER_PORTAL_Y)
                || !data.m_128441_(PLAYER_NETHER_PORTAL_Z)) {
            return null;
        }

        return new BlockPos(
                data.m_128451_(PLAYER_NETHER_PORTAL_X),
                data.m_128451_(PLAYER_NETHER_PORTAL_Y),
                data.m_128451_(PLAYER_NETHER_PORTAL_Z)
        );
    }

    private static void clearPlayerNetherPortal(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();

        data.m_128473_(PLAYER_NETHER_PORTAL_X);
        data.m_128473_(PLAYER_NETHER_PORTAL_Y);
        data.m_128473_(PLAYER_NETHER_PORTAL_Z);
    }
}
