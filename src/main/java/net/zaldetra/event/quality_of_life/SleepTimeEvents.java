/*
 * Takes over sleeping in each server level. Sleep is allowed only at night, and the time that
 * vanilla sleep would add is set to zero. Each level tick then counts sleepers and either ends the
 * state or runs a SleepSession. The session eases the time toward the next multiple of FULL_DAY
 * over TRANSITION_TICKS. It sends each step to the players and turns the skipped ticks, in
 * batches, into simulated growth and furnace work near non-spectating players. Three static maps
 * share state keyed by a UUID for each level. A session's progress must be committed before the
 * session is dropped, or its skipped ticks are lost.
 */
package net.zaldetra.event.quality_of_life;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.zaldetra.network.BMCNetwork;
import net.zaldetra.network.packet.SleepTimeSyncPacket;
import net.zaldetra.world.data.BMCServerConfigSavedData;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.BambooSaplingBlock;
import net.minecraft.world.level.block.BambooStalkBlock;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.CactusBlock;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.SugarCaneBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.SleepingTimeCheckEvent;
import net.minecraftforge.event.level.SleepFinishedTimeEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Registered on the Forge event bus for modid "bmc". All members are static, so the maps below
 * hold state for every level at once on the server thread.
 */
@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SleepTimeEvents {
    /**
     * Length of the time transition in level ticks. age / 200 gives the transition progress.
     */
    private static final int TRANSITION_TICKS = 200;

    private static final long FULL_DAY = 24_000L;
    /**
     * A time of day, taken modulo FULL_DAY, from 12542 to 23999 counts as night for isNight.
     */
    private static final long NIGHT_START = 12_542L;

    /**
     * Subtracted from each weather counter per sleeping tick, with zero as the floor.
     */
    private static final int WEATHER_SPEED = 20;

    /**
     * Only 20 percent of the skipped world ticks are simulated. For example, 1100 skipped ticks
     * simulate 220.
     */
    private static final double WORLD_SIMULATION_FACTOR = 0.2D;
    /**
     * Skipped ticks build up for this many transition ticks before a simulation batch runs.
     */
    private static final int WORLD_SIMULATION_INTERVAL_TICKS = 10;
    /**
     * The scan box spans 2*64+1 = 129 blocks on X and Z and 2*24+1 = 49 on Y around each player,
     * which is 815,409 positions.
     */
    private static final int WORLD_SIMULATION_RADIUS_XZ = 64;
    private static final int WORLD_SIMULATION_RADIUS_Y = 24;

    /**
     * Simulated ticks per growth stage for age-based plants, and for the attempt counts of
     * saplings and random ticks.
     */
    private static final int PLANT_TICKS_PER_STAGE = 1200;
    private static final int VERTICAL_PLANT_TICKS_PER_BLOCK = 1800;

    /**
     * Column heights that simulated sugar cane and cactus growth will not go past.
     */
    private static final int MAX_SUGAR_CANE_HEIGHT = 3;
    private static final int MAX_CACTUS_HEIGHT = 3;

    /**
     * Caps furnace ticks per batch at 1200, whatever the size of skippedTicks.
     */
    private static final int MAX_FURNACE_EXTRA_TICKS_PER_SIMULATION = 20 * 60;

    /**
     * Holds the rule value seen before it was forced to 101. putIfAbsent keeps the first value
     * seen until restoreSleepingRule removes it.
     */
    private static final Map<UUID, Integer> ORIGINAL_SLEEP_PERCENT_RULES = new HashMap<>();
    /**
     * The running transition for each level. It is absent when no transition is in progress or
     * after the sleepers drop below the required count.
     */
    private static final Map<UUID, SleepSession> SLEEP_SESSIONS = new HashMap<>();
    /**
     * The last sleeper count shown for each level. It is cleared on each exit so the next sleep
     * shows the status again.
     */
    private static final Map<UUID, Integer> LAST_SLEEPING_COUNTS = new HashMap<>();

    /**
     * Decides the sleep time check only on a ServerLevel: ALLOW while isNight holds and DENY
     * otherwise. For any other level the result is left as it was.
     */
    @SubscribeEvent
    public static void onSleepingTimeCheck(SleepingTimeCheckEvent event) {
        if (!(event.getEntity().m_9236_() instanceof ServerLevel level)) {
            return;
        }

        if (isNight(level)) {
            event.setResult(Event.Result.ALLOW);
        } else {
            event.setResult(Event.Result.DENY);
        }
    }

    /**
     * An addition of zero means finishing sleep moves no time. tickSleepTransition does all the
     * time movement.
     */
    @SubscribeEvent
    public static void onSleepFinished(SleepFinishedTimeEvent event) {
        event.setTimeAddition(0L);
    }

    /**
     * Runs once per level tick at END, on server levels only. It has three early exits, each of
     * which commits progress first, and otherwise advances the transition and weather.
     */
    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!(event.level instanceof ServerLevel level)) {
            return;
        }

        UUID levelId = getLevelId(level);
        int sleepingPlayers = getSleepingPlayerCount(level);

        // No sleepers left: keep the time and simulation done so far, put the rule back, and clear
        // every piece of state for this level.
        if (sleepingPlayers <= 0) {
            commitSleepSessionProgress(level, levelId);

            restoreSleepingRule(level, levelId);
            SLEEP_SESSIONS.remove(levelId);
            LAST_SLEEPING_COUNTS.remove(levelId);
            return;
        }

        // Called before anything else while someone sleeps, so the original rule value is recorded
        // before the first change.
        preventVanillaSleepSkip(level, levelId);

        // Daytime with sleepers still in bed, for example after an outside time change: they are
        // woken and the state is cleared.
        if (!isNight(level)) {
            commitSleepSessionProgress(level, levelId);

            wakeSleepingPlayers(level);
            restoreSleepingRule(level, levelId);
            SLEEP_SESSIONS.remove(levelId);
            LAST_SLEEPING_COUNTS.remove(levelId);
            return;
        }

        // Read from the level's saved config on every tick, so a change takes effect while players
        // are already sleeping.
        int requiredPlayers = BMCServerConfigSavedData.get(level).getRequiredPlayersToSleep();

        showSleepStatusOnlyOnChange(level, levelId, sleepingPlayers, requiredPlayers);

        // Too few sleepers: progress is committed and the session dropped, but the rule stays at
        // 101 and the shown count is kept. A later session starts again from the committed time.
        if (sleepingPlayers < requiredPlayers) {
            commitSleepSessionProgress(level, levelId);

            SLEEP_SESSIONS.remove(levelId);
            return;
        }

        tickSleepTransition(level, levelId);
        fastForwardWeather(level);
    }
    /**
     * Counts players that pass m_5803_ and fail m_5833_. simulateSkippedWorldTicks uses that same
     * m_5833_ check to skip players.
     */
    private static int getSleepingPlayerCount(ServerLevel level) {
        int count = 0;

        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_5803_() && !player.m_5833_()) {
                count++;
            }
        }

        return count;
    }

    /**
     * Shows "sleeping/required players sleeping" in gray, for example "2/3 players sleeping", but
     * only when the count differs from the last one shown for this level.
     */
    private static void showSleepStatusOnlyOnChange(ServerLevel level,
                                                    UUID levelId,
                                                    int sleepingPlayers,
                                                    int requiredPlayers) {
        // A null entry means nothing has been shown since the state was last cleared, so the
        // message goes out.
        Integer lastCount = LAST_SLEEPING_COUNTS.get(levelId);

        if (lastCount != null && lastCount == sleepingPlayers) {
            return;
        }

        LAST_SLEEPING_COUNTS.put(levelId, sleepingPlayers);

        Component message = Component.m_237119_()
                .m_7220_(Component.m_237113_(String.valueOf(sleepingPlayers))
                        .m_130940_(ChatFormatting.GRAY))
                .m_7220_(Component.m_237113_("/")
                        .m_130940_(ChatFormatting.GRAY))
                .m_7220_(Component.m_237113_(String.valueOf(requiredPlayers))
                        .m_130940_(ChatFormatting.GRAY))
                .m_7220_(Component.m_237113_(" players sleeping")
                        .m_130940_(ChatFormatting.GRAY));

        // Sent to every player in the level, including non-sleepers, with m_5661_ and the flag
        // true.
        for (ServerPlayer player : level.m_6907_()) {
            player.m_5661_(message, true);
        }
    }

    /**
     * floorMod keeps the result in 0..23999 even for negative values. For example, 36000 gives
     * 12000, which is not night, and 37000 gives 13000, which is night.
     */
    private static boolean isNight(ServerLevel level) {
        long timeOfDay = Math.floorMod(level.m_46468_(), FULL_DAY);
        return timeOfDay >= NIGHT_START;
    }

    /**
     * Forces the rule read from f_151486_ to 101 for as long as anyone sleeps, keeping the first
     * value seen so it can be put back later.
     */
    private static void preventVanillaSleepSkip(ServerLevel level, UUID levelId) {
        GameRules.IntegerValue rule =
                level.m_46469_().m_46170_(GameRules.f_151486_);

        ORIGINAL_SLEEP_PERCENT_RULES.putIfAbsent(levelId, rule.m_46288_());

        // Writing only when the value differs avoids a call to m_151489_ on each tick.
        if (rule.m_46288_() != 101) {
            rule.m_151489_(101, level.m_7654_());
        }
    }

    /**
     * Removing the entry first makes a second call a no-op. Nothing is written when no value was
     * recorded.
     */
    private static void restoreSleepingRule(ServerLevel level, UUID levelId) {
        Integer originalValue = ORIGINAL_SLEEP_PERCENT_RULES.remove(levelId);

        if (originalValue == null) {
            return;
        }

        GameRules.IntegerValue rule =
                level.m_46469_().m_46170_(GameRules.f_151486_);

        // The original value is put back only while the rule still holds 101, so a value changed
        // by anything else meanwhile is kept.
        if (rule.m_46288_() == 101) {
            rule.m_151489_(originalValue, level.m_7654_());
        }
    }

    /**
     * Advances this level's session by one tick, writes and sends the eased time, runs simulation
     * batches, and finishes the session at morning.
     */
    private static void tickSleepTransition(ServerLevel level, UUID levelId) {
        SleepSession session = SLEEP_SESSIONS.get(levelId);

        // The first tick of a session takes the current value as its start and the next multiple
        // of FULL_DAY as its target.
        if (session == null) {
            long startTime = level.m_46468_();
            long targetTime = getNextMorningTime(startTime);

            session = new SleepSession(startTime, targetTime);
            SLEEP_SESSIONS.put(levelId, session);
        }

        session.age++;

        // Progress runs linearly from 0.005 on the first tick to 1.0 at age 200. The clamp keeps
        // it at 1.0 after that.
        double progress = (double) session.age / (double) TRANSITION_TICKS;
        progress = clamp(progress, 0.0D, 1.0D);

        // smoothStep slows the start and the end. For example, 0.25 maps to 0.15625 and 0.5 maps
        // to 0.5.
        double smoothProgress = smoothStep(progress);

        // With start 13000 and target 24000, age 100 gives 13000 + round(11000 * 0.5) = 18500.
        long visualTime = session.startTime
                + Math.round((session.targetTime - session.startTime) * smoothProgress);

        // Keeps visualTime from moving below the last value, so skippedTime is never negative.
        if (visualTime < session.lastVisualTime) {
            visualTime = session.lastVisualTime;
        }

        // The world ticks that visually passed since the previous tick. They build up in
        // skippedWorldTicks until the next batch.
        long skippedTime = visualTime - session.lastVisualTime;
        session.lastVisualTime = visualTime;
        session.skippedWorldTicks += skippedTime;
        session.simulationAge++;

        level.m_8615_(visualTime);
        sendVisualTimeToPlayers(level, visualTime);

        // Every 10 transition ticks, the ticks skipped so far are scaled by 0.2 and simulated. For
        // example, 600 skipped gives 120 simulated ticks.
        if (session.simulationAge >= WORLD_SIMULATION_INTERVAL_TICKS) {
            simulateSkippedWorldTicks(level, getSimulationTicks(session.skippedWorldTicks));
            session.skippedWorldTicks = 0L;
            session.simulationAge = 0;
        }

        // At age 200 the session ends. The rule is put back and both map entries are removed, so a
        // later tick with sleepers would start a fresh session toward the following morning.
        if (progress >= 1.0D) {
            // Important:
            // Do any leftover batched world simulation before committing morning.
            if (session.skippedWorldTicks > 0L) {
                simulateSkippedWorldTicks(level, getSimulationTicks(session.skippedWorldTicks));
                session.skippedWorldTicks = 0L;
            }

            // Writes targetTime itself so the session ends exactly on the morning value, whatever
            // rounding produced.
            level.m_8615_(session.targetTime);
            sendVisualTimeToPlayers(level, session.targetTime);

            wakeSleepingPlayers(level);
            restoreSleepingRule(level, levelId);

            SLEEP_SESSIONS.remove(levelId);
            LAST_SLEEPING_COUNTS.remove(levelId);
        }
    }

    /**
     * Used by every exit that drops a session. It writes the furthest displayed time and flushes
     * the skipped ticks not yet batched, so partial progress is kept.
     */
    private static void commitSleepSessionProgress(ServerLevel level, UUID levelId) {
        SleepSession session = SLEEP_SESSIONS.get(levelId);

        if (session == null) {
            return;
        }

        // Math.max ensures the committed value never falls behind what players were last sent.
        long committedTime = Math.max(level.m_46468_(), session.lastVisualTime);

        level.m_8615_(committedTime);
        sendVisualTimeToPlayers(level, committedTime);

        if (session.skippedWorldTicks > 0L) {
            simulateSkippedWorldTicks(level, getSimulationTicks(session.skippedWorldTicks));
            session.skippedWorldTicks = 0L;
        }
    }

    /**
     * Rounds the product. The max with zero guards the result, although callers only pass counts
     * of zero or more.
     */
    private static long getSimulationTicks(long skippedTicks) {
        return Math.max(0L, Math.round(skippedTicks * WORLD_SIMULATION_FACTOR));
    }

    /**
     * Rounds down to the start of the current day and adds one day. For example, 30000 gives 24000
     * + 24000 = 48000.
     */
    private static long getNextMorningTime(long currentTime) {
        long dayStart = currentTime - Math.floorMod(currentTime, FULL_DAY);
        return dayStart + FULL_DAY;
    }

    /**
     * Sends a separate SleepTimeSyncPacket to each player in the level through BMCNetwork.CHANNEL.
     */
    private static void sendVisualTimeToPlayers(ServerLevel level, long visualTime) {
        for (ServerPlayer player : level.m_6907_()) {
            BMCNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new SleepTimeSyncPacket(visualTime)
            );
        }
    }

    /**
     * Runs on every transition tick. Each counter whose condition holds drops by 20 with zero as
     * the floor, so a counter at 500 reaches 0 after 25 ticks. Levels whose m_6106_ is not a
     * ServerLevelData are skipped.
     */
    private static void fastForwardWeather(ServerLevel level) {
        if (!(level.m_6106_() instanceof ServerLevelData levelData)) {
            return;
        }

        if (level.m_46471_()) {
            levelData.m_6399_(Math.max(0, levelData.m_6531_() - WEATHER_SPEED));
        }

        if (level.m_46470_()) {
            levelData.m_6398_(Math.max(0, levelData.m_6558_() - WEATHER_SPEED));
        }
    }

    /**
     * A batch with zero or fewer ticks returns before any scanning.
     */
    private static void simulateSkippedWorldTicks(ServerLevel level, long skippedTicks) {
        if (skippedTicks <= 0) {
            return;
        }

        // Shared across all players in one batch, so a position inside several players' boxes is
        // simulated only once.
        Set<Long> checkedPositions = new HashSet<>();

        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_5833_()) {
                continue;
            }

            scanAroundPlayer(level, player.m_20183_(), skippedTicks, checkedPositions);
        }
    }

    /**
     * Visits every position in the box around center, at most once for each batch.
     */
    private static void scanAroundPlayer(ServerLevel level,
                                         BlockPos center,
                                         long skippedTicks,
                                         Set<Long> checkedPositions) {
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

        int minX = center.m_123341_() - WORLD_SIMULATION_RADIUS_XZ;
        int maxX = center.m_123341_() + WORLD_SIMULATION_RADIUS_XZ;

        int minY = center.m_123342_() - WORLD_SIMULATION_RADIUS_Y;
        int maxY = center.m_123342_() + WORLD_SIMULATION_RADIUS_Y;

        int minZ = center.m_123343_() - WORLD_SIMULATION_RADIUS_XZ;
        int maxZ = center.m_123343_() + WORLD_SIMULATION_RADIUS_XZ;

        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    mutablePos.m_122178_(x, y, z);

                    long key = mutablePos.m_121878_();

                    // The packed long from m_121878_ is the dedupe key. add returns false when
                    // another player's box already covered this position.
                    if (!checkedPositions.add(key)) {
                        continue;
                    }

                    // Positions failing m_46749_ are skipped before their block state is read.
                    if (!level.m_46749_(mutablePos)) {
                        continue;
                    }

                    simulateBlock(level, mutablePos, skippedTicks);
                }
            }
        }
    }

    /**
     * Dispatches on the block type in this order, and only the first match runs. A position whose
     * block matches none of the types is checked for a furnace block entity.
     */
    private static void simulateBlock(ServerLevel level, BlockPos pos, long skippedTicks) {
        BlockState state = level.m_8055_(pos);

        if (state.m_60734_() instanceof CropBlock cropBlock) {
            simulateCrop(level, pos, state, cropBlock, skippedTicks);
            return;
        }

        if (state.m_60734_() instanceof SugarCaneBlock) {
            simulateVerticalPlant(level, pos, state, skippedTicks, MAX_SUGAR_CANE_HEIGHT);
            return;
        }

        if (state.m_60734_() instanceof CactusBlock) {
            simulateVerticalPlant(level, pos, state, skippedTicks, MAX_CACTUS_HEIGHT);
            return;
        }

        if (state.m_60734_() instanceof NetherWartBlock) {
            simulateNetherWart(level, pos, state, skippedTicks);
            return;
        }

        if (state.m_60734_() instanceof StemBlock) {
            simulateStem(level, pos, state, skippedTicks);
            return;
        }

        if (state.m_60734_() instanceof CocoaBlock) {
            simulateCocoa(level, pos, state, skippedTicks);
            return;
        }

        if (state.m_60734_() instanceof SweetBerryBushBlock) {
            simulateSweetBerryBush(level, pos, state, skippedTicks);
            return;
        }

        // Saplings and both bamboo blocks share the bonemeal-style path.
        if (state.m_60734_() instanceof SaplingBlock || state.m_60734_() instanceof BambooSaplingBlock || state.m_60734_() instanceof BambooStalkBlock) {
            simulateBonemealableGrowth(level, pos, state, skippedTicks);
            return;
        }

        // Reached only for blocks that are none of the plant types above.
        if (level.m_7702_(pos) instanceof AbstractFurnaceBlockEntity furnaceBlockEntity) {
            simulateFurnace(level, pos, state, furnaceBlockEntity, skippedTicks);
        }
    }

    /**
     * Adds whole stages to the crop age, up to m_7419_. For example, age 2 of 7 with 3 stages
     * becomes 5.
     */
    private static void simulateCrop(ServerLevel level,
                                     BlockPos pos,
                                     BlockState state,
                                     CropBlock cropBlock,
                                     long skippedTicks) {
        int age = cropBlock.m_52305_(state);
        int maxAge = cropBlock.m_7419_();

        if (age >= maxAge) {
            return;
        }

        int stages = calculateGrowthStages(level, skippedTicks, PLANT_TICKS_PER_STAGE);

        if (stages <= 0) {
            return;
        }

        // The min keeps a large batch from setting an age past the maximum.
        int newAge = Math.min(maxAge, age + stages);
        level.m_46597_(pos, cropBlock.m_52289_(newAge));
    }

    private static void simulateNetherWart(ServerLevel level,
                                           BlockPos pos,
                                           BlockState state,
                                           long skippedTicks) {
        int age = state.m_61143_(NetherWartBlock.f_54967_);

        if (age >= 3) {
            return;
        }

        int stages = calculateGrowthStages(level, skippedTicks, PLANT_TICKS_PER_STAGE);

        if (stages <= 0) {
            return;
        }

        int newAge = Math.min(3, age + stages);
        level.m_46597_(pos, state.m_61124_(NetherWartBlock.f_54967_, newAge));
    }

    /**
     * Below age 7 the stem age rises like a crop. At age 7 the stem gets random ticks instead.
     */
    private static void simulateStem(ServerLevel level,
                                     BlockPos pos,
                                     BlockState state,
                                     long skippedTicks) {
        int age = state.m_61143_(StemBlock.f_57013_);

        if (age < 7) {
            int stages = calculateGrowthStages(level, skippedTicks, PLANT_TICKS_PER_STAGE);

            if (stages <= 0) {
                return;
            }

            int newAge = Math.min(7, age + stages);
            level.m_46597_(pos, state.m_61124_(StemBlock.f_57013_, newAge));
            return;
        }

        // Random ticks give a full-age stem a chance to act through its own tick logic.
        simulateRandomTickBlock(level, pos, state, skippedTicks);
    }

    private static void simulateCocoa(ServerLevel level,
                                      BlockPos pos,
                                      BlockState state,
                                      long skippedTicks) {
        int age = state.m_61143_(CocoaBlock.f_51736_);

        if (age >= 2) {
            return;
        }

        int stages = calculateGrowthStages(level, skippedTicks, PLANT_TICKS_PER_STAGE);

        if (stages <= 0) {
            return;
        }

        int newAge = Math.min(2, age + stages);
        level.m_46597_(pos, state.m_61124_(CocoaBlock.f_51736_, newAge));
    }

    private static void simulateSweetBerryBush(ServerLevel level,
                                               BlockPos pos,
                                               BlockState state,
                                               long skippedTicks) {
        int age = state.m_61143_(SweetBerryBushBlock.f_57244_);

        if (age >= 3) {
            return;
        }

        int stages = calculateGrowthStages(level, skippedTicks, PLANT_TICKS_PER_STAGE);

        if (stages <= 0) {
            return;
        }

        int newAge = Math.min(3, age + stages);
        level.m_46597_(pos, state.m_61124_(SweetBerryBushBlock.f_57244_, newAge));
    }

    /**
     * Stacks new blocks of the same type on top of the column through pos, up to maxHeight blocks
     * in total.
     */
    private static void simulateVerticalPlant(ServerLevel level,
                                              BlockPos pos,
                                              BlockState state,
                                              long skippedTicks,
                                              int maxHeight) {
        int blocksToGrow = calculateGrowthStages(level, skippedTicks, VERTICAL_PLANT_TICKS_PER_BLOCK);

        if (blocksToGrow <= 0) {
            return;
        }

        // Walks down and then up through blocks of the same type to find the whole column, so the
        // height is the same whichever block was scanned.
        BlockPos bottomPos = pos;

        while (level.m_8055_(bottomPos.m_7495_()).m_60713_(state.m_60734_())) {
            bottomPos = bottomPos.m_7495_();
        }

        BlockPos topPos = pos;

        while (level.m_8055_(topPos.m_7494_()).m_60713_(state.m_60734_())) {
            topPos = topPos.m_7494_();
        }

        int height = topPos.m_123342_() - bottomPos.m_123342_() + 1;

        // For example, a 1-block column with maxHeight 3 and 4 blocks to grow gains 2 blocks and
        // then stops at the height limit.
        for (int i = 0; i < blocksToGrow; i++) {
            if (height >= maxHeight) {
                return;
             }

            BlockPos growPos = topPos.m_7494_();

            // Growth stops at the first position above the top that fails m_46859_.
            if (!level.m_46859_(growPos)) {
                return;
            }

            level.m_46597_(growPos, state.m_60734_().m_49966_());

            topPos = growPos;
            height++;
        }
    }

    /**
     * Each attempt runs m_214148_ only when both m_7370_ and m_214167_ pass. A failing m_7370_
     * ends all remaining attempts.
     */
    private static void simulateBonemealableGrowth(ServerLevel level,
                                                   BlockPos pos,
                                                   BlockState state,
                                                   long skippedTicks) {
        // A matched block that is not a BonemealableBlock falls back to random ticks.
        if (!(state.m_60734_() instanceof BonemealableBlock bonemealableBlock)) {
            simulateRandomTickBlock(level, pos, state, skippedTicks);
            return;
        }

        // Saplings and bamboo get up to 6 bonemeal-style attempts, one per growth stage of the
        // skipped time. The state is re-read on every pass because a successful attempt can
        // replace the block, for example a sapling becoming a tree.
        int attempts = Math.min(6, calculateGrowthStages(level, skippedTicks, PLANT_TICKS_PER_STAGE));

        for (int i = 0; i < attempts; i++) {
            BlockState currentState = level.m_8055_(pos);

            if (!(currentState.m_60734_() instanceof BonemealableBlock currentBonemealableBlock)) {
                return;
            }

            if (!currentBonemealableBlock.m_7370_(level, pos, currentState, false)) {
                return;
            }

            if (currentBonemealableBlock.m_214167_(level, level.f_46441_, pos, currentState)) {
                currentBonemealableBlock.m_214148_(level, level.f_46441_, pos, currentState);
            }
        }
    }

    /**
     * Calls m_222972_ up to 8 times, re-reading the state each time because a tick can change the
     * block.
     */
    private static void simulateRandomTickBlock(ServerLevel level,
                                                BlockPos pos,
                                                BlockState state,
                                                long skippedTicks) {
        // Random ticks only run while the current state reports itself as randomly ticking.
        int ticks = Math.min(8, calculateGrowthStages(level, skippedTicks, PLANT_TICKS_PER_STAGE));

        for (int i = 0; i < ticks; i++) {
            BlockState currentState = level.m_8055_(pos);

            if (!currentState.m_60823_()) {
                return;
            }

            currentState.m_222972_(level, pos, level.f_46441_);
        }
    }

    /**
     * Runs the furnace tick m_155013_ once for each simulated tick, capped at 1200 for each batch.
     */
    private static void simulateFurnace(ServerLevel level,
                                        BlockPos pos,
                                        BlockState state,
                                        AbstractFurnaceBlockEntity furnaceBlockEntity,
                                        long skippedTicks) {
        // The cap also keeps the long-to-int cast in range.
        int furnaceTicks = (int) Math.min(skippedTicks, MAX_FURNACE_EXTRA_TICKS_PER_SIMULATION);

        for (int i = 0; i < furnaceTicks; i++) {
            AbstractFurnaceBlockEntity.m_155013_(level, pos, state, furnaceBlockEntity);
        }
    }

    /**
     * Whole stages come from integer division, and the remainder may add one more. For example,
     * 1500 ticks at 1200 per stage gives 1 stage plus a draw against 300/1200 = 0.25.
     */
    private static int calculateGrowthStages(ServerLevel level, long skippedTicks, int ticksPerStage) {
        int stages = (int) (skippedTicks / ticksPerStage);
        long remainder = skippedTicks % ticksPerStage;

        // With small batches this chance is usually the only source of growth. For example, 120
        // simulated ticks give a 0.1 chance of one crop stage.
        if (remainder > 0) {
            double chance = (double) remainder / (double) ticksPerStage;

            if (level.f_46441_.m_188500_() < chance) {
                stages++;
            }
        }

        return stages;
    }

    /**
     * Calls m_6145_(false, true) on each player in the level that passes m_5803_.
     */
    private static void wakeSleepingPlayers(ServerLevel level) {
        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_5803_()) {
                player.m_6145_(false, true);
            }
        }
    }

    /**
     * A name-based UUID built from the string of the level's m_46472_ key. The same level always
     * maps to the same key.
     */
    private static UUID getLevelId(ServerLevel level) {
        return UUID.nameUUIDFromBytes(level.m_46472_().m_135782_().toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Cubic easing, 3v² − 2v³. It maps 0 to 0 and 1 to 1 and rises steadily between them.
     */
    private static double smoothStep(double value) {
        return value * value * (3.0D - 2.0D * value);
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Mutable per-level transition state. It exists only in SLEEP_SESSIONS and is updated only by
     * tickSleepTransition and commitSleepSessionProgress.
     */
    private static class SleepSession {
        private final long startTime;
        private final long targetTime;

        /**
         * The last time written and sent. It starts at startTime, so the first tick's skipped
         * ticks are the step from the start.
         */
        private long lastVisualTime;
        /**
         * Skipped ticks not yet simulated. Each batch and each commit resets it to zero.
         */
        private long skippedWorldTicks;
        /**
         * Ticks since the last simulation batch, compared with WORLD_SIMULATION_INTERVAL_TICKS.
         */
        private int simulationAge;
        /**
         * Transition ticks so far. It drives progress and reaches 200 on the final tick.
         */
        private int age;

        private SleepSession(long startTime, long targetTime) {
            this.startTime = startTime;
            this.targetTime = targetTime;
            this.lastVisualTime = startTime;
            this.skippedWorldTicks = 0L;
            this.simulationAge = 0;
            this.age = 0;
        }
    }
}
