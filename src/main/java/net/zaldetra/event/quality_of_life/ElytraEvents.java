/*
 * Adds two flight assists for a server player whose chest item passes canUseElytra. A right-click
 * with a firework rocket while m_20096_ holds, m_21255_ is false and the normalized look has y of
 * at least 0.25 is cancelled and replaced by an immediate velocity set, a spawned rocket, a sound
 * and an entry in GROUND_LAUNCHES. The end-of-tick handler first spends those entries through
 * handleGroundLaunch, adding a smaller push for eight ticks. Then, while m_21255_ holds, it looks
 * for a lit campfire up to 18 layers below within a 2.35-block circle and raises vertical speed
 * through applyCampfireBoost.
 */
package net.zaldetra.event.quality_of_life;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.FireworkRocketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ElytraEvents {

    /**
     * Number of block layers below the player searched for a campfire, starting one layer down.
     */
    private static final int CHECK_DEPTH = 18;
    /**
     * Radius of the horizontal circle, measured from the player to each block's centre, that
     * findCampfireBoost accepts.
     */
    private static final double HORIZONTAL_RADIUS = 2.35;

    /**
     * Fixed part of the campfire lift per tick; a soul campfire gives 0.24 instead of 0.18.
     */
    private static final double NORMAL_CAMPFIRE_BASE_BOOST = 0.18;
    private static final double SOUL_CAMPFIRE_BASE_BOOST = 0.24;

    /**
     * Extra lift per unit of horizontal speed, and the cap on the resulting vertical speed.
     */
    private static final double SPEED_BOOST_MULTIPLIER = 0.065;
    private static final double MAX_UP_SPEED = 1.45;

    /**
     * Ticks of extra push after a ground launch, and the lowest normalized look y that allows one.
     */
    private static final int GROUND_LAUNCH_TICKS = 8;
    private static final double MIN_LOOK_UP_FOR_GROUND_LAUNCH = 0.25;

    /**
     * Vertical speed is set to 1.25 on the click and look x,z times 1.85 is added; each launch
     * tick then adds look x,z times 0.18 and 0.06 upward.
     */
    private static final double GROUND_ROCKET_LAUNCH_UP = 1.25;
    private static final double GROUND_ROCKET_FORWARD_BOOST = 1.85;
    private static final double GROUND_ROCKET_EXTRA_FORWARD_PER_TICK = 0.18;
    private static final double GROUND_ROCKET_EXTRA_UP_PER_TICK = 0.06;

    /**
     * Pending launches keyed by m_20148_, written by onRightClickRocket and counted down and
     * removed by handleGroundLaunch; a second launch replaces the entry and restarts its count.
     */
    private static final Map<UUID, GroundLaunchData> GROUND_LAUNCHES = new HashMap<>();

    /**
     * HIGHEST priority lets this handler see the click, and cancel it, before handlers at lower
     * priorities.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickRocket(PlayerInteractEvent.RightClickItem event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        if (event.getHand() != InteractionHand.MAIN_HAND && event.getHand() != InteractionHand.OFF_HAND) {
            return;
        }

        ItemStack usedStack = event.getItemStack();

        if (!(usedStack.m_41720_() instanceof FireworkRocketItem)) {
            return;
        }

        // Uniquement au sol.
        if (!player.m_20096_()) {
            return;
        }

        // Si le joueur vole déjà, vanilla gère déjà.
        if (player.m_21255_()) {
            return;
        }

        if (!canUseElytra(player)) {
            return;
        }

        // Normalized with m_82541_ so the 0.25 threshold and the 1.85 scale apply to a unit
        // vector.
        Vec3 look = player.m_20154_().m_82541_();

        // Il faut viser suffisamment vers le haut pour décoller.
        if (look.f_82480_ < MIN_LOOK_UP_FOR_GROUND_LAUNCH) {
            return;
        }

        // Cancelling with SUCCESS stops the normal rocket use, so the rocket is spawned and the
        // count reduced only by the code below.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);

        // Example: with no prior movement and a look of (0, 0.5, 0.866), velocity becomes (0,
        // 1.25, 1.60); the y part replaces the old one while x and z are added to it.
        Vec3 currentMovement = player.m_20184_();

        // Décolle le joueur du sol.
        player.m_6853_(false);
        player.f_19789_ = 0.0F;

        // Boost direct immédiat.
        player.m_20334_(
                currentMovement.f_82479_ + look.f_82479_ * GROUND_ROCKET_FORWARD_BOOST,
                GROUND_ROCKET_LAUNCH_UP,
                currentMovement.f_82481_ + look.f_82481_ * GROUND_ROCKET_FORWARD_BOOST
        );

        player.m_36320_();
        player.f_19864_ = true;

        // Boost maintenu pendant quelques ticks.
        GROUND_LAUNCHES.put(
                player.m_20148_(),
                new GroundLaunchData(GROUND_LAUNCH_TICKS, look)
        );

        // The rocket is built from m_41777_ of the stack before the count is reduced below, so it
        // still reads the item even when this was the last one.
        FireworkRocketEntity rocket = new FireworkRocketEntity(
                level,
                usedStack.m_41777_(),
                player
        );

        level.m_7967_(rocket);

        level.m_5594_(
                null,
                player.m_20183_(),
                SoundEvents.f_11932_,
                SoundSource.PLAYERS,
                1.0F,
                1.0F
        );

        if (!player.m_150110_().f_35937_) {
            usedStack.m_41774_(1);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        // Runs before the m_21255_ check so pending launch ticks are spent even when that check
        // fails.
        handleGroundLaunch(player);

        if (!player.m_21255_()) {
            return;
        }

        // The boost is applied on every tick the search succeeds, so the lift repeats while the
        // player stays above a fire.
        CampfireBoost boost = findCampfireBoost(level, player);

        if (boost == CampfireBoost.NONE) {
            return;
        }

        applyCampfireBoost(player, boost);
    }

    /**
     * Remet le joueur en mode fallFlying et applique un mouvement
     * progressif vers le haut pendant quelques ticks.
     */
    private static void handleGroundLaunch(ServerPlayer player) {
        GroundLaunchData launchData = GROUND_LAUNCHES.get(player.m_20148_());

        if (launchData == null) {
            return;
        }

        // The entry is dropped at once when canUseElytra fails, so its remaining ticks are lost
        // rather than kept.
        if (!canUseElytra(player)) {
            GROUND_LAUNCHES.remove(player.m_20148_());
            return;
        }

        // The entry starts at 8 and is decremented after each push, so eight pushes happen and the
        // ninth call removes it.
        if (launchData.ticksLeft <= 0) {
            GROUND_LAUNCHES.remove(player.m_20148_());
            return;
        }

        player.m_6853_(false);
        player.f_19789_ = 0.0F;

        if (!player.m_21255_()) {
            player.m_36320_();
        }

        // Vertical speed becomes max(y, 0.35) + 0.06: from 0.2 it becomes 0.41, from 1.0 it
        // becomes 1.06, so it never goes below 0.41 during a launch.
        Vec3 movement = player.m_20184_();
        // Uses the direction stored at the click, not the current one.
        Vec3 look = launchData.lookDirection;

        // Boost additionnel au lieu d'écraser tout le mouvement.
        player.m_20334_(
                movement.f_82479_ + look.f_82479_ * GROUND_ROCKET_EXTRA_FORWARD_PER_TICK,
                Math.max(movement.f_82480_, 0.35) + GROUND_ROCKET_EXTRA_UP_PER_TICK,
                movement.f_82481_ + look.f_82481_ * GROUND_ROCKET_EXTRA_FORWARD_PER_TICK
        );

        player.f_19864_ = true;

        launchData.ticksLeft--;
    }

    private static void applyCampfireBoost(ServerPlayer player, CampfireBoost boost) {
        Vec3 movement = player.m_20184_();

        // Speed in the x-z plane only, so climbing or falling does not change the boost.
        double horizontalSpeed = Math.sqrt(
                movement.f_82479_ * movement.f_82479_
                        + movement.f_82481_ * movement.f_82481_
        );

        double baseBoost = boost == CampfireBoost.SOUL
                ? SOUL_CAMPFIRE_BASE_BOOST
                : NORMAL_CAMPFIRE_BASE_BOOST;

        double speedBoost = horizontalSpeed * SPEED_BOOST_MULTIPLIER;
        double totalBoost = baseBoost + speedBoost;

        double newY;

        // While falling, only a quarter of the downward speed is kept before the boost is added.
        // Example, soul campfire at horizontal speed 1.0 and y -0.8: total 0.24 + 0.065 = 0.305,
        // new y -0.2 + 0.305 = 0.105.
        if (movement.f_82480_ < 0.0D) {
            newY = Math.min(movement.f_82480_ * 0.25D + totalBoost, MAX_UP_SPEED);
        } else {
            // Rising or level, the boost adds to y: a normal campfire at horizontal speed 2.0 and
            // y 1.3 gives 1.3 + 0.31 = 1.61, capped to 1.45.
            newY = Math.min(movement.f_82480_ + totalBoost, MAX_UP_SPEED);
        }

        player.m_20334_(
                movement.f_82479_,
                newY,
                movement.f_82481_
        );

        player.f_19864_ = true;
        player.f_19789_ = 0.0F;
    }

    private static boolean canUseElytra(ServerPlayer player) {
        ItemStack chestStack = player.m_150109_().f_35975_.get(2);

        if (!chestStack.m_150930_(Items.f_42741_)) {
            return false;
        }

        return ElytraItem.m_41140_(chestStack);
    }

    private static CampfireBoost findCampfireBoost(ServerLevel level, ServerPlayer player) {
        BlockPos playerPos = player.m_20183_();

        // Bounds floor the player's x and z plus or minus 2.35: at x = 10.5 they are 8 and 12,
        // five columns per axis, so at most 25 columns by 18 layers, 450 positions.
        int minX = (int) Math.floor(player.m_20185_() - HORIZONTAL_RADIUS);
        int maxX = (int) Math.floor(player.m_20185_() + HORIZONTAL_RADIUS);

        int minZ = (int) Math.floor(player.m_20189_() - HORIZONTAL_RADIUS);
        int maxZ = (int) Math.floor(player.m_20189_() + HORIZONTAL_RADIUS);

        // Layers go downward from one below the y of m_20183_ and the first lit campfire ends the
        // search, so the highest fire wins; within a layer the first by x, then z is taken, with
        // no preference for soul campfires.
        for (int yOffset = 1; yOffset <= CHECK_DEPTH; yOffset++) {
            int y = playerPos.m_123342_() - yOffset;

            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockPos checkPos = new BlockPos(x, y, z);

                    // Positions failing m_46749_ are skipped before any block state is read.
                    if (!level.m_46749_(checkPos)) {
                        continue;
                    }

                    // Trims the square bounds to the circle tested in isInsideRadius.
                    if (!isInsideRadius(player, checkPos)) {
                        continue;
                    }

                    BlockState state = level.m_8055_(checkPos);

                    if (!isLitCampfire(state)) {
                        continue;
                    }

                    if (state.m_60713_(Blocks.f_50684_)) {
                        return CampfireBoost.SOUL;
                    }

                    return CampfireBoost.NORMAL;
                }
            }
        }

        return CampfireBoost.NONE;
    }

    private static boolean isInsideRadius(ServerPlayer player, BlockPos pos) {
        // Measured to the block centre. Example: player at x = z = 10.5; block (12, y, 10) gives
        // dx -2, dz 0, 4 <= 5.5225, inside; block (12, y, 12) gives 8, outside.
        double centerX = pos.m_123341_() + 0.5D;
        double centerZ = pos.m_123343_() + 0.5D;

        double dx = player.m_20185_() - centerX;
        double dz = player.m_20189_() - centerZ;

        return dx * dx + dz * dz <= HORIZONTAL_RADIUS * HORIZONTAL_RADIUS;
    }

    private static boolean isLitCampfire(BlockState state) {
        // Either campfire block counts only when the m_61138_ test on f_51227_ passes and m_61143_
        // then reads true; the test comes first, so the value is read only after it passes.
        return (state.m_60713_(Blocks.f_50683_) || state.m_60713_(Blocks.f_50684_))
                && state.m_61138_(CampfireBlock.f_51227_)
                && state.m_61143_(CampfireBlock.f_51227_);
    }

    /**
     * NONE is the no-match result of findCampfireBoost; the other two values choose the base boost
     * in applyCampfireBoost.
     */
    private enum CampfireBoost {
        NONE,
        NORMAL,
        SOUL
    }

    private static class GroundLaunchData {
        /**
         * Decremented by handleGroundLaunch once per applied push.
         */
        private int ticksLeft;
        /**
         * Normalized look taken at the click and reused for every launch tick.
         */
        private final Vec3 lookDirection;

        private GroundLaunchData(int ticksLeft, Vec3 lookDirection) {
            this.ticksLeft = ticksLeft;
            this.lookDirection = lookDirection;
        }
    }
}
