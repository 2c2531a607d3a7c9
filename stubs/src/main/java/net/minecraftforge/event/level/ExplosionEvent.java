// Stand-in for Forge's ExplosionEvent: written from this mod's calls, not the real implementation.
package net.minecraftforge.event.level;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class ExplosionEvent extends Event {
    private final Level level;
    private final Explosion explosion;

    public ExplosionEvent(Level level, Explosion explosion) {
        this.level = level;
        this.explosion = explosion;
    }

    public Level getLevel() {
        return level;
    }

    public Explosion getExplosion() {
        return explosion;
    }

    /** Posted after the explosion has worked out what it hits, before it applies damage and breaks blocks. */
    public static class Detonate extends ExplosionEvent {
        /**
         * The entity list is dropped; Forge exposes it through getAffectedEntities().
         */
        public Detonate(Level level, Explosion explosion, List<Entity> entityList) {
            super(level, explosion);
        }
    }
}
