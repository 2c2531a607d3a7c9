/*
 * Tests the realistic-mode hazards: the tests place stonecutters and lit furnaces, tick the server
 * and read player health and poison. /bmc mode commands switch between normal and RL mode and turn
 * single features off and on. The stonecutter, chimney and outdoor tests set no mode before their
 * first RL check, so a new world starts in RL mode with those features on.
 */
package net.zaldetra.ticking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

/** Stonecutter damage, furnace poison (room and smoke-plume models), switched by /bmc mode. */
class RealisticModeTest {
    private final TickWorld w = new TickWorld();
    /**
     * The default furnace state with the f_48684_ property set to true; every furnace test uses it
     * as the lit furnace.
     */
    private final BlockState litFurnace = Blocks.f_50094_.m_49966_().m_61124_(AbstractFurnaceBlock.f_48684_, true);

    @Test
    void stonecutterHurtsEveryTenTicksOnlyInRlModeWithItsToggleOn() {
        w.set(11100, 64, 11100, Blocks.f_50679_.m_49966_());
        // The player stands on the stonecutter, one block above it.
        ServerPlayer p = w.player(11100.5, 65, 11100.5);
        // A second player is added in another level, and p's health must still follow the ten-tick
        // pattern while it is there.
        w.server.m_6846_().placeNewPlayer(new ServerPlayer(w.server, w.server.getLevel(Level.f_46429_), "InTheNether"));
        // Damage lands on the tenth tick: health is 20 after 9 ticks and 19 after 10.
        w.tick(9);
        assertEquals(20.0F, p.m_21223_());
        w.tick(1);
        assertEquals(19.0F, p.m_21223_());
        // Thirty ticks in normal mode and thirty more in RL mode with the toggle off deal no
        // damage; once the toggle is back on, ten ticks take one more point.
        w.command("bmc mode set normal");
        w.tick(30);
        w.command("bmc mode set RL");
        w.command("bmc mode config RL set stonecutter-damage false");
        w.tick(30);
        assertEquals(19.0F, p.m_21223_());
        w.command("bmc mode config RL set stonecutter-damage true");
        w.tick(10);
        assertEquals(18.0F, p.m_21223_());
    }

    /** A closed 7x6x7 room, a lit furnace in one corner and a player in the other. */
    private ServerPlayer room(int x, int z) {
        // fill includes both corners, so the shell is 9x8x9 blocks; the furnace and the player are
        // five blocks apart on each horizontal axis.
        w.fill(x, 64, z, x + 8, 71, z + 8, Blocks.f_50542_);
        w.fill(x + 1, 65, z + 1, x + 7, 70, z + 7, Blocks.f_50016_);
        w.set(x + 6, 65, z + 6, litFurnace);
        return w.player(x + 1.5, 65, z + 1.5);
    }

    @Test
    void litFurnaceInClosedRoomPoisonsInRlModeOnly() {
        // In normal mode, 20 ticks in the sealed room give no poison; after switching to RL, 10
        // ticks do.
        w.command("bmc mode set normal");
        ServerPlayer p = room(11120, 11120);
        w.tick(20);
        assertFalse(p.m_21023_(MobEffects.f_19614_));
        w.command("bmc mode set RL");
        w.tick(10);
        // 100 ticks is the room model's poison; the smoke-plume model gives 80.
        assertTrue(p.m_21124_(MobEffects.f_19614_).m_19557_() > 80);
    }

    @Test
    void wallChimneyThroughTheCeilingVentsTheRoom() {
        ServerPlayer p = room(11140, 11140);
        WallBlock wall = new WallBlock(BlockBehaviour.Properties.m_284310_());
        // The wall column rises from just above the furnace at y 65 up through the ceiling at y
        // 71, which opens the room to the outside.
        w.fill(11146, 66, 11146, 11146, 71, 11146, wall);
        w.tick(20);
        assertFalse(p.m_21023_(MobEffects.f_19614_));
    }

    @Test
    void outdoorSmokePoisonsBesideAndAboveFurnaceUnlessTurnedOff() {
        w.set(11160, 64, 11160, litFurnace);
        // p stands 1.2 blocks east of the furnace centre at the furnace's height, and onTop stands
        // directly on the furnace.
        ServerPlayer p = w.player(11161.7, 64, 11160.5);
        ServerPlayer onTop = w.player(11160.5, 65, 11160.5); // in the room model's smoke column too
        w.tick(10);
        // p gets the plume model's 80 ticks, within 8, while onTop is also under the room model
        // and gets more.
        assertEquals(80, p.m_21124_(MobEffects.f_19614_).m_19557_(), 8);
        assertTrue(onTop.m_21124_(MobEffects.f_19614_).m_19557_() > 80);
        // A new player on the west side is used because p already has poison; with the toggle
        // furnace-poisen off, 20 ticks give q nothing.
        w.command("bmc mode config RL set furnace-poisen false");
        ServerPlayer q = w.player(11159.3, 64, 11160.5);
        w.tick(20);
        assertFalse(q.m_21023_(MobEffects.f_19614_));
    }
}
