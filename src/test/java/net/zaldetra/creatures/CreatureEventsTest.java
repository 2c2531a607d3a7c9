/*
 * Tests creature interaction handling on a new server for each test: flint and steel used on a
 * mob, adult animals scared by explosions and lightning, and villagers drawn to emeralds. A
 * minimal Animal subclass, registered under a cow id, provides animals that can be set adult or
 * baby. Helpers add a player to the player list, spawn an animal, lay grass and tick the server.
 * Each test works at its own coordinates between 10100 and 10160.
 */
package net.zaldetra.creatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.Test;

class CreatureEventsTest {
    static { Host.get(); }
    /**
     * Built after the static Host.get() has run, so the game is loaded before the builder runs.
     */
    static final EntityType<Cow> COW = EntityType.Builder.<Cow>m_20704_(Cow::new, MobCategory.CREATURE).m_20699_(0.9F, 1.4F).m_20712_("minecraft:cow");

    static class Cow extends Animal {
        Cow(EntityType<Cow> type, Level level) {
            super(type, level);
        }
    }

    /**
     * JUnit makes a new instance for each test method, so each test gets its own server.
     */
    private final MinecraftServer server = new MinecraftServer(10L);
    private final ServerLevel level = server.m_129783_();

    private ServerPlayer player(double x, double z) {
        ServerPlayer p = new ServerPlayer(server, level, "Alex");
        p.m_6034_(x, 64, z);
        // Added to the player list as well as positioned, so the server counts it as an online
        // player.
        server.m_6846_().placeNewPlayer(p);
        return p;
    }

    private Cow cow(double x, double z) {
        Cow cow = COW.m_20615_(level);
        cow.m_6034_(x, 64, z);
        level.m_7967_(cow);
        return cow;
    }

    /** Grass at y 63 under x/z in [x0, x0 + 60) x [z0, z0 + 30). */
    private void floor(int x0, int z0) {
        // Moving mobs need ground, and mobs placed at y 64 stand on this layer.
        for (int x = x0; x < x0 + 60; x++)
            for (int z = z0; z < z0 + 30; z++) level.m_46597_(new BlockPos(x, 63, z), Blocks.f_50440_.m_49966_());
    }

    private void tick(int n) {
        for (int i = 0; i < n; i++) server.tick();
    }

    @Test
    void flintAndSteelSetsAMobOnFire() {
        ServerPlayer alex = player(10100, 10100);
        alex.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42409_));
        Cow cow = cow(10101, 10100);
        PlayerInteractEvent.EntityInteract use = new PlayerInteractEvent.EntityInteract(alex, InteractionHand.MAIN_HAND, cow);
        // post returns true when a handler cancelled the event, which here means the mod took over
        // the interaction.
        assertTrue(MinecraftForge.EVENT_BUS.post(use));
        assertEquals(InteractionResult.SUCCESS, use.getCancellationResult());
        assertTrue(cow.m_6060_());
        // Damage 1 means exactly one use of the flint and steel's durability was spent.
        assertEquals(1, alex.m_21205_().m_41773_());
    }

    @Test
    void flintInOffHandOrOtherItemsIgniteNothing() {
        ServerPlayer alex = player(10110, 10110);
        Cow cow = cow(10111, 10110);
        alex.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42409_));
        // Neither off-hand flint nor a different main-hand item may cancel the event, and the
        // off-hand flint must keep damage 0.
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(alex, InteractionHand.OFF_HAND, cow)));
        alex.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42484_));
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(alex, InteractionHand.MAIN_HAND, cow)));
        assertFalse(cow.m_6060_());
        assertEquals(0, alex.m_21206_().m_41773_());
    }

    @Test
    void explosionsAndLightningScareAdultAnimalsAway() {
        floor(10110, 10110);
        Cow near = cow(10126, 10120);
        Cow baby = cow(10120, 10126);
        // The baby flag is set, so this animal must stay unpushed and unmoved.
        baby.m_6863_(true);
        Cow outside = cow(10140, 10120);
        // The blast at 10120, 64, 10120 uses power 2.0F and no block interaction. near is 6 blocks
        // east and outside 20 blocks east, so only near is in range, and the baby is excluded for
        // being a baby.
        level.m_255391_(null, 10120, 64, 10120, 2.0F, Level.ExplosionInteraction.NONE);
        // An x velocity above 0.4 is a push away from the blast, which lies to the west.
        assertTrue(near.m_20184_().f_82479_ > 0.4, "pushed east " + near.m_20184_());
        assertEquals(Vec3.f_82478_, baby.m_20184_());
        assertEquals(Vec3.f_82478_, outside.m_20184_());
        tick(20);
        // After 20 ticks the cow must be past 10128, 2 blocks beyond where it started.
        assertTrue(near.m_20185_() > 10128, "ran away to " + near.m_20185_());
        assertEquals(10120, baby.m_20185_(), 1e-9);

        LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
        // The bolt lands 20 blocks east of outside at 10140, so outside must be pushed west, with
        // an x velocity below -0.5.
        bolt.m_6034_(10160, 64, 10120);
        level.m_7967_(bolt);
        assertTrue(outside.m_20184_().f_82479_ < -0.5, "pushed west " + outside.m_20184_());
    }

    @Test
    void villagersFollowEmeraldsAndEmeraldBlocks() {
        floor(10110, 10110);
        Villager villager = EntityType.f_20492_.m_20615_(level);
        villager.m_6034_(10130, 64, 10130);
        level.m_7967_(villager);
        ServerPlayer alex = player(10136, 10130);
        tick(10);
        // With nothing held, the villager must not have moved at all in 10 ticks.
        assertEquals(10130, villager.m_20185_(), 1e-9);
        alex.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42616_));
        tick(10);
        double afterEmerald = villager.m_20185_();
        // An emerald held by the player 6 blocks east draws the villager more than 0.4 blocks
        // toward the player.
        assertTrue(afterEmerald > 10130.4, "moved to " + afterEmerald);
        alex.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42110_));
        tick(10);
        // Holding the emerald block must move it at least 0.5 further in the next 10 ticks.
        assertTrue(villager.m_20185_() > afterEmerald + 0.5, "moved to " + villager.m_20185_());
    }
}
