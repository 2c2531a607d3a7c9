// Stand-in for Forge's SleepFinishedTimeEvent: written from this mod's calls, not the real implementation.
package net.minecraftforge.event.level;

import net.minecraft.server.level.ServerLevel;

/** Posted when everyone has slept; the level sets its day time to {@link #getNewTime()} afterwards. */
public class SleepFinishedTimeEvent extends LevelEvent {
    private long newTime;
    private final long minTime;

    public SleepFinishedTimeEvent(ServerLevel level, long newTime, long minTime) {
        super(level);
        this.newTime = newTime;
        this.minTime = minTime;
    }

    public long getNewTime() {
        return newTime;
    }

    /** Sets the time to wake up at; refused (false) when it lies before the minimum time. */
    public boolean setTimeAddition(long newTime) {
        if (newTime < minTime) return false;
        this.newTime = newTime;
        return true;
    }
}
