// Stand-in for Minecraft's PrimaryLevelData: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.storage;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.GameRules;

/**
 * The world's data the three dimensions share: game and day time, weather flags and their
 * countdown timers, spawn and game rules.
 */
public class PrimaryLevelData implements ServerLevelData {
    public long gameTime;
    public long dayTime;
    public BlockPos spawnPos = new BlockPos(0, 64, 0);
    public final GameRules gameRules = new GameRules();
    public boolean raining;
    public boolean thundering;
    private int rainTime;
    private int thunderTime;

    @Override
    public int m_6531_() {
        return rainTime;
    }

    @Override
    public void m_6399_(int rainTime) {
        this.rainTime = rainTime;
    }

    @Override
    public int m_6558_() {
        return thunderTime;
    }

    @Override
    public void m_6398_(int thunderTime) {
        this.thunderTime = thunderTime;
    }

    /**
     * One tick of time and weather: both clocks advance; a running weather timer counts down and
     * flips its flag when it reaches zero (a timer at zero means no change is scheduled).
     */
    public void tick(RandomSource random) {
        gameTime++;
        dayTime++;
        // A timer at zero stays zero here; the game draws a fresh time for it instead.
        if (rainTime > 0 && --rainTime == 0) {
            raining = !raining;
            rainTime = raining ? 12000 + random.m_188503_(12000) : 12000 + random.m_188503_(168000);
        }
        if (thunderTime > 0 && --thunderTime == 0) {
            thundering = !thundering;
            thunderTime = thundering ? 3600 + random.m_188503_(12000) : 12000 + random.m_188503_(168000);
        }
    }
}
