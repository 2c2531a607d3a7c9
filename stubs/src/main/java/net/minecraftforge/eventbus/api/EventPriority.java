// Stand-in for Forge's EventPriority: written from this mod's calls, not the real implementation.
package net.minecraftforge.eventbus.api;

/** Listeners run in this order, first to last. */
public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
