// Stand-in for Minecraft's PlayerAdvancements: written from this mod's calls, not the real implementation.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.Advancement;

/** One player's progress: the criteria met per advancement; an advancement is done when all its criteria are. */
public class PlayerAdvancements {
    private final Map<Advancement, Set<String>> progress = new HashMap<>();

    /** Meets the criterion; true when it was not met before. */
    public boolean m_135988_(Advancement advancement, String criterion) {
        if (!advancement.getCriteria().contains(criterion)) {
            return false;
        }
        // Unlike the game, finishing gives no rewards or announcement.
        return progress.computeIfAbsent(advancement, a -> new HashSet<>()).add(criterion);
    }

    public boolean isDone(Advancement advancement) {
        Set<String> met = progress.get(advancement);
        return met != null && met.containsAll(advancement.getCriteria());
    }
}
