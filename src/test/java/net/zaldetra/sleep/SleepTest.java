package net.zaldetra.sleep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.SleepingTimeCheckEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.host.Host;
import net.minecraftforge.registries.ForgeRegistries;
import net.zaldetra.world.data.BMCServerConfigSavedData;
import org.junit.jupiter.api.Test;

/** Sleeping only at night, the smooth night skip at the configured count, the time-sync packet. */
class SleepTest {
    private final ClientLevel client = Host.get().client.f_91073_;
    private final MinecraftServer server = new MinecraftServer(12L);
    private final ServerLevel level = server.m_129783_();
    private final BlockPos bed = new BlockPos(12000, 64, 12000);

    private ServerPlayer player(String name, int sleepCount) {
        BMCServerConfigSavedData.get(level).setRequiredPlayersToSleep(sleepCount);
        ServerPlayer p = new ServerPlayer(server, level, name);
        p.m_6034_(12000.5, 64, 12002.5);
        server.m_6846_().placeNewPlayer(p);
        return p;
    }

    private int sleepRule() {
        return level.m_46469_().m_46170_(GameRules.f_151486_).m_46288_();
    }

    private Event.Result trySleep(ServerPlayer p, long dayTime) {
        level.m_8615_(dayTime);
        SleepingTimeCheckEvent e = new SleepingTimeCheckEvent(p, Optional.of(bed));
        MinecraftForge.EVENT_BUS.post(e);
        return e.getResult();
    }

    @Test
    void mayNotSleepByDayButMayByNight() {
        ServerPlayer p = player("Sleeper", 1);
        assertEquals(Event.Result.DENY, trySleep(p, 6000));
        assertEquals(Event.Result.ALLOW, trySleep(p, 13000));
        // Day time counts on across days: the next day's noon is day again.
        assertEquals(Event.Result.DENY, trySleep(p, 24000 + 6000));
    }

    @Test
    void oneSleeperPassesTheNightToMorningOverTheTransitionEachStepSentToTheClient() {
        ServerPlayer p = player("Sleeper", 1);
        level.m_8615_(13000);
        level.setRaining(true);
        ((ServerLevelData) level.m_6106_()).m_6399_(5000);
        // A lit-up furnace near the bed: nothing ticks it but the skip's catch-up of the skipped time.
        level.m_46597_(bed.m_7918_(3, 0, 0), Blocks.f_50094_.m_49966_());
        AbstractFurnaceBlockEntity furnace = (AbstractFurnaceBlockEntity) level.m_7702_(bed.m_7918_(3, 0, 0));
        furnace.m_6836_(0, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("raw_iron")), 32));
        furnace.m_6836_(1, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("coal")), 8));
        p.m_5802_(bed);
        long last = 13000;
        for (int i = 1; i <= 200; i++) {
            server.tick();
            long t = level.m_46468_();
            assertEquals(t, client.m_46468_(), "client time after tick " + i);
            assertTrue(t >= last);
            last = t;
            if (i == 100) {
                // Starts at 13001 (the tick's own step), eased half way to 24000.
                assertEquals(18501, t);
                assertTrue(p.m_5803_());
                assertEquals(101, sleepRule()); // vanilla skip held off meanwhile
            }
        }
        assertEquals(24000, level.m_46468_());
        assertFalse(p.m_5803_());
        assertEquals(100, sleepRule());
        // Rain counted down 20 extra per transition tick; on the last tick the clock's own step reached morning.
        assertEquals(5000 - 200 - 199 * 20, ((ServerLevelData) level.m_6106_()).m_6531_());
        // A fifth of the 10998 skipped ticks is caught up in batches: 2201 furnace ticks, 200 a smelt.
        assertEquals(11, furnace.m_8020_(2).m_41613_());
        assertEquals(32 - 11, furnace.m_8020_(0).m_41613_());
        assertEquals(1, p.getActionBarMessages().size());
        assertEquals("1/1 players sleeping", p.getActionBarMessages().get(0).getString());
        server.tick();
        assertEquals(24001, level.m_46468_());
    }

    @Test
    void aShortSkipGivesASaplingNoGrowth() {
        ServerPlayer p = player("Sleeper", 1);
        BlockPos sapling = bed.m_7918_(-3, 0, 0);
        level.m_46597_(sapling.m_7495_(), Blocks.f_50493_.m_49966_());
        level.m_46597_(sapling, Blocks.f_50746_.m_49966_());
        level.m_8615_(23900);
        p.m_5802_(bed);
        for (int i = 0; i < 200; i++) server.tick();
        assertFalse(p.m_5803_(), "morning came");
        assertEquals(Blocks.f_50746_.m_49966_(), level.m_8055_(sapling), "about 20 skipped ticks grow nothing");
    }

    @Test
    void tooFewSleepersHoldTheClockAndTheVanillaSkipOffAndWakingRestoresTheRule() {
        ServerPlayer a = player("A", 2);
        ServerPlayer b = player("B", 2);
        level.m_8615_(13000);
        a.m_5802_(bed);
        for (int i = 0; i < 110; i++) server.tick();
        // One of two: the clock runs normally, and the vanilla skip (100% of one player) stays off.
        assertEquals(13110, level.m_46468_());
        assertTrue(a.m_5803_());
        assertEquals(101, sleepRule());
        assertEquals("1/2 players sleeping", a.getActionBarMessages().get(0).getString());
        b.m_5802_(bed.m_7494_());
        for (int i = 0; i < 5; i++) server.tick();
        long skipped = level.m_46468_();
        assertTrue(skipped > 13115 + 5);
        b.m_6145_(true, true);
        server.tick();
        server.tick();
        // Down to one again: the skip stops where it was, neither rolled back nor going on.
        assertEquals(skipped + 2, level.m_46468_());
        assertEquals(skipped + 1, client.m_46468_());
        a.m_6145_(true, true);
        server.tick();
        assertEquals(100, sleepRule());
    }
}
