/*
 * Tests ground wear caused by movement. walk() moves an entity a little within one block on every
 * tick, and the tests check which block lies under it after set tick counts. The counter t is
 * shared by every walk() call in a test, so each call continues the same offset cycle. The snow
 * test instead moves a player between two blocks with step().
 */
package net.zaldetra.ticking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import org.junit.jupiter.api.Test;

/** Path wear from walking and riding, snow footprints. */
class WalkingWearTest {
    private final TickWorld w = new TickWorld();
    /**
     * Counts the ticks walked; t % 7 picks the x offset, from 0 to 0.30 in steps of 0.05.
     */
    private int t;

    /** Ticks n times, shuffling the entity along x inside its block. */
    private void walk(Entity e, double x, double y, double z, int n) {
        for (int i = 0; i < n; i++) {
            // The largest offset, 0.30, keeps x 11050.2 inside block 11050 at 11050.5.
            e.m_6034_(x + 0.05 * (t++ % 7), y, z);
            w.tick(1);
        }
    }

    private Block ground(int x, int z) {
        return w.get(x, 64, z).m_60734_();
    }

    @Test
    void walkingWearsGrassIntoCoarseDirtThenPath() {
        w.set(11050, 64, 11050, Blocks.f_50440_.m_49966_());
        ServerPlayer p = w.player(11050.2, 65, 11050.5);
        // The grass is still grass after 790 ticks and has become f_50546_ by 820; it stays
        // f_50546_ through 2500 ticks in all and becomes f_152481_ by 2530.
        walk(p, 11050.2, 65, 11050.5, 790);
        assertSame(Blocks.f_50440_, ground(11050, 11050));
        walk(p, 11050.2, 65, 11050.5, 30);
        assertSame(Blocks.f_50546_, ground(11050, 11050));
        walk(p, 11050.2, 65, 11050.5, 1680);
        assertSame(Blocks.f_50546_, ground(11050, 11050));
        walk(p, 11050.2, 65, 11050.5, 30);
        assertSame(Blocks.f_152481_, ground(11050, 11050));
    }

    @Test
    void ridingWearsFivePointsOfTheMountFourfoldAndSpectatorsWearNothing() {
        w.fill(11060, 64, 11060, 11081, 64, 11061, Blocks.f_50440_);
        Boat boat = new Boat(w.level, 11061.0, 65, 11061.0);
        Boat spectatorBoat = new Boat(w.level, 11081.0, 65, 11061.0);
        w.player(11061.0, 65.5, 11061.0).m_20329_(boat);
        ServerPlayer spectator = w.player(11081.0, 65.5, 11061.0);
        spectator.setGameMode(false, true);
        spectator.m_20329_(spectatorBoat);
        // The spectator's boat gets the same offset each tick as the ridden boat, so game mode is
        // the only difference between the two.
        for (int i = 0; i < 130; i++) {
            spectatorBoat.m_6034_(11081.0 + 0.05 * (t % 7), 65, 11061.0);
            walk(boat, 11061.0, 65, 11061.0, 1);
        }
        // Centre and one corner fall in block (11061, 11061): 8 a check; the other corners 4 a check.
        assertSame(Blocks.f_50546_, ground(11061, 11061));
        // After 130 ticks only the centre block has worn; the corner block (11060, 11060) wears by
        // tick 230, at half the rate, and the spectator's block stays grass.
        assertSame(Blocks.f_50440_, ground(11060, 11060));
        assertSame(Blocks.f_50440_, ground(11081, 11061));
        walk(boat, 11061.0, 65, 11061.0, 100);
        assertSame(Blocks.f_50546_, ground(11060, 11060));
    }

    private int layers(int x) {
        return w.get(x, 64, 11090).m_61143_(SnowLayerBlock.f_56581_);
    }

    /**
     * Each step moves the player and lets two ticks pass; y 64.375 is the top of three snow
     * layers, 3 x 0.125.
     */
    private void step(ServerPlayer p, double x) {
        p.m_6034_(x, 64.375, 11090.5);
        w.tick(2);
    }

    @Test
    void walkingOntoSnowFlattensOneLayerPerEntryDownToOne() {
        w.fill(11090, 63, 11090, 11091, 63, 11090, Blocks.f_50493_);
        w.set(11090, 64, 11090, Blocks.f_50125_.m_49966_().m_61124_(SnowLayerBlock.f_56581_, 3));
        w.set(11091, 64, 11090, Blocks.f_50125_.m_49966_().m_61124_(SnowLayerBlock.f_56581_, 3));
        ServerPlayer p = w.player(11090.5, 64.375, 11090.5);
        // Standing still for 6 ticks flattens nothing.
        w.tick(6);
        assertEquals(3, layers(11090));
        step(p, 11091.5);
        assertEquals(2, layers(11091));
        w.tick(6);
        // Moving within block 11091 is not a new entry, so it stays at 2.
        step(p, 11091.3);
        assertEquals(2, layers(11091));
        // Alternating entries lower 11090 to 2, then 11091 to 1 and 11090 to 1; the last entry
        // leaves 11091 at 1, the lowest it goes.
        step(p, 11090.5);
        step(p, 11091.5);
        step(p, 11090.5);
        step(p, 11091.5);
        assertEquals(1, layers(11090));
        assertEquals(1, layers(11091));
    }
}
