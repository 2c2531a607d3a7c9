// Stand-in for Minecraft's ItemCooldowns: written from this mod's calls, not the real implementation.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** A player's item cooldowns: each item is blocked until a tick count; the player's tick advances it. */
public class ItemCooldowns {
    private final Map<Item, Integer> endTicks = new HashMap<>();
    private int tickCount;

    public boolean m_41519_(Item item) {
        Integer end = this.endTicks.get(item);
        return end != null && end > this.tickCount;
    }

    public void m_41524_(Item item, int ticks) {
        this.endTicks.put(item, this.tickCount + ticks);
    }

    /** Advances one tick and forgets cooldowns that ran out. */
    public void m_41518_() {
        this.tickCount++;
        this.endTicks.values().removeIf(end -> end <= this.tickCount);
    }
}
