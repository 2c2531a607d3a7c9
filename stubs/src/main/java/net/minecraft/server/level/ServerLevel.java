// Stand-in for Minecraft's ServerLevel: written from this mod's calls, not the real implementation.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.SleepFinishedTimeEvent;

/**
 * A server-side level of a {@link MinecraftServer}: runs scheduled block ticks, random ticks
 * (3 per 4096 blocks per tick, as the default random tick speed) and entity ticks, and keeps the
 * level's saved data.
 */
public class ServerLevel extends Level implements WorldGenLevel {
    private static final int RANDOM_TICK_SPEED = 3;

    private record ScheduledTick(BlockPos pos, Block block, long due, long order) {
    }

    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private long scheduleOrder;

    public ServerLevel(MinecraftServer server, PrimaryLevelData levelData, ResourceKey<Level> dimension, long seed) {
        super(dimension, false, seed, levelData);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Player p : players) {
            if (p instanceof ServerPlayer sp && !sp.m_213877_() && sp.m_9236_() == this) {
                out.add(sp);
            }
        }
        return out;
    }

    /** Adds a logged-in or arriving player to this level (a player whose level is another one drops out of this level's lists). */
    public void addNewPlayer(ServerPlayer player) {
        m_7967_(player);
    }

    public void m_8615_(long dayTime) {
        levelData.dayTime = dayTime;
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new SpawnedParticle(particle, x, y, z, count, dx, dy, dz, speed));
        // The game returns how many players the particles were sent to, not the count.
        return count;
    }

    /** As in the game, a block already waiting for its tick at that position is not scheduled twice. */
    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        BlockPos at = pos.m_7949_();
        if (scheduledTicks.stream().noneMatch(t -> t.pos().equals(at) && t.block() == block)) {
            scheduledTicks.add(new ScheduledTick(at, block, m_46467_() + delay, scheduleOrder++));
        }
    }

    /**
     * One level tick (time itself is advanced by the server): the night skip when enough players
     * sleep, due block ticks, random ticks, then entities.
     */
    public void tickLevel() {
        skipNightIfEnoughSleep();
        runScheduledTicks();
        runRandomTicks();
        tickEntities();
    }

    /**
     * The players-sleeping-percentage rule: once that share of the non-spectators sleeps and as many
     * have slept long enough (100 ticks), Forge's SleepFinishedTimeEvent offers the next morning,
     * the day time is set to its answer, every sleeper wakes and rain clears.
     */
    private void skipNightIfEnoughSleep() {
        int active = 0;
        int sleeping = 0;
        int deepSleeping = 0;
        for (ServerPlayer player : m_6907_()) {
            if (player.m_5833_()) {
                continue;
            }
            active++;
            if (player.m_5803_()) {
                sleeping++;
                if (player.getSleepTimer() >= 100) {
                    deepSleeping++;
                }
            }
        }
        int percent = m_46469_().m_46170_(GameRules.f_151486_).m_46288_();
        int required = Math.max(1, (int) Math.ceil(active * percent / 100.0));
        if (sleeping == 0 || sleeping < required || deepSleeping < required) {
            return;
        }
        // The game sets the time only when doDaylightCycle is on; this skip always does.
        long dayTime = m_46468_();
        long morning = dayTime + 24000L - (dayTime + 24000L) % 24000L;
        SleepFinishedTimeEvent event = new SleepFinishedTimeEvent(this, morning, dayTime);
        MinecraftForge.EVENT_BUS.post(event);
        m_8615_(event.getNewTime());
        for (ServerPlayer player : m_6907_()) {
            if (player.m_5803_()) {
                player.m_6145_(false, false);
            }
        }
        // The game clears the weather here only when doWeatherCycle is on.
        if (levelData.raining) {
            levelData.raining = false;
            levelData.thundering = false;
            levelData.m_6399_(0);
            levelData.m_6398_(0);
        }
    }

    private void runScheduledTicks() {
        long now = m_46467_();
        List<ScheduledTick> due = new ArrayList<>();
        for (ScheduledTick t : scheduledTicks) {
            if (t.due() <= now) {
                due.add(t);
            }
        }
        if (due.isEmpty()) {
            return;
        }
        scheduledTicks.removeAll(due);
        due.sort(Comparator.comparingLong(ScheduledTick::due).thenComparingLong(ScheduledTick::order));
        for (ScheduledTick t : due) {
            BlockState state = m_8055_(t.pos());
            if (state.m_60713_(t.block())) {
                state.m_222963_(this, t.pos(), f_46441_);
            }
        }
    }

    private void runRandomTicks() {
        for (BlockPos pos : storedPositions()) {
            BlockState state = m_8055_(pos);
            // The speed is fixed at 3; the game reads the randomTickSpeed rule each tick.
            if (state.m_60823_() && f_46441_.m_188503_(4096) < RANDOM_TICK_SPEED) {
                state.m_222972_(this, pos, f_46441_);
            }
        }
    }

    private void tickEntities() {
        for (Entity e : new ArrayList<>(entities)) {
            if (!(e instanceof Player) && !e.m_213877_() && e.m_9236_() == this) {
                e.m_8119_();
            }
        }
        entities.removeIf(e -> e.m_213877_() || e.m_9236_() != this);
        players.removeIf(p -> p.m_213877_() || p.m_9236_() != this);
    }
}
