// Stand-in for Minecraft's GoalSelector: written from this mod's calls, not the real implementation.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Goals by priority (lower first); each tick the first usable goal runs, a running goal stops when it can no longer continue. */
public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    /**
     * Only one goal runs at a time; the real selector runs one per control flag.
     */
    private Entry running;

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(Entry::priority));
    }

    /** The goals added so far, in priority order. */
    public List<Goal> getGoals() {
        return goals.stream().map(Entry::goal).toList();
    }

    public void m_25373_() {
        if (running != null && !running.goal().m_8045_()) {
            running.goal().m_8041_();
            running = null;
        }
        for (Entry entry : goals) {
            if (running != null && running.priority() <= entry.priority()) {
                break;
            }
            if (entry != running && entry.goal().m_8036_()) {
                if (running != null) {
                    running.goal().m_8041_();
                }
                running = entry;
                entry.goal().m_8056_();
                break;
            }
        }
        if (running != null) {
            running.goal().m_8037_();
        }
    }

    private record Entry(int priority, Goal goal) {
    }
}
