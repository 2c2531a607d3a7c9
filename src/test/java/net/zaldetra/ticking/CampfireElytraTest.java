/*
 * Checks campfire regeneration, rocket launches from the ground and campfire updraft on a server.
 * Each test places blocks with set(), adds players with player(), ticks the server and then reads
 * the player's effects, flags and velocity. Rocket use is posted straight to the Forge event bus
 * as a right-click event, so whether the event was cancelled shows whether the mod handled the
 * click. Each group of tests uses its own x or z range, which keeps its blocks and players apart
 * from the others.
 */
package net.zaldetra.ticking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** Campfire regeneration, rocket launch from the ground and campfire updraft. */
class CampfireElytraTest {
    /**
     * Built per test instance, and JUnit makes one instance per test method, so no ticks or placed
     * blocks carry over between tests.
     */
    private final TickWorld w = new TickWorld();
    private final BlockState lit = Blocks.f_50683_.m_49966_();
    /**
     * The same campfire state with the f_51227_ property set to false; the tests use it as the
     * unlit case.
     */
    private final BlockState unlit = lit.m_61124_(CampfireBlock.f_51227_, false);

    @Test
    void standingByLitCampfireRegeneratesAfterSixtyTicks() {
        // The campfire is two blocks from the player's block along z, offset (0,0,2).
        w.set(11000, 64, 11002, lit);
        ServerPlayer p = w.player(11000.5, 64, 11000.5);
        // The effect appears on the sixtieth tick: 59 ticks give nothing, and the next one adds it
        // with a duration of 100.
        w.tick(59);
        assertFalse(p.m_21023_(MobEffects.f_19605_));
        w.tick(1);
        assertEquals(100, p.m_21124_(MobEffects.f_19605_).m_19557_());
    }

    @Test
    void unlitOrOutOfSphereCampfireGivesNothingAndLeavingRestartsTheCount() {
        // Neither campfire counts at first: this one is unlit at offset (0,0,1), and the lit soul
        // campfire at offset (3,1,0) is sqrt(10), about 3.16, away.
        w.set(11000, 64, 11001, unlit);
        w.set(11003, 65, 11000, Blocks.f_50684_.m_49966_()); // lit soul campfire at offset (3,1,0)
        ServerPlayer p = w.player(11000.5, 64, 11000.5);
        w.tick(100);
        assertFalse(p.m_21023_(MobEffects.f_19605_));
        // From here the soul campfire is sqrt(5), about 2.24, away and counts.
        p.m_6034_(11003.5, 64, 11002.5); // soul campfire at offset (0,1,-2)
        w.tick(50);
        // Ten ticks away from the campfire reset the count, so the 50 ticks before and the 50
        // after don't add up to 100; only the tenth tick after returning, the sixtieth in a row,
        // gives the effect.
        p.m_6034_(11000.5, 64, 11000.5);
        w.tick(10);
        p.m_6034_(11003.5, 64, 11002.5);
        w.tick(50);
        assertFalse(p.m_21023_(MobEffects.f_19605_));
        w.tick(10);
        assertTrue(p.m_21023_(MobEffects.f_19605_));
    }

    /**
     * Builds a player standing at y 64 with three rockets in the main hand, the given pitch, and,
     * if asked, an elytra with the given damage in the chest slot.
     */
    private ServerPlayer rocketeer(double x, boolean elytra, int elytraDamage, float pitch) {
        ServerPlayer p = w.player(x, 64, 11010.5);
        if (elytra) {
            ItemStack wings = new ItemStack(Items.f_42741_);
            wings.m_41721_(elytraDamage);
            p.m_8061_(EquipmentSlot.CHEST, wings);
        }
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", "firework_rocket")), 3));
        p.m_146926_(pitch);
        return p;
    }

    /**
     * Forge's post returns true when a listener cancelled the event, so true means the mod handled
     * the rocket itself and false means the click was left to vanilla use.
     */
    private boolean useRocket(ServerPlayer p) {
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(p, InteractionHand.MAIN_HAND));
    }

    @Test
    void rocketUsedOnGroundWithElytraLaunchesIntoGliding() {
        // A pitch of -60 looks upward.
        ServerPlayer p = rocketeer(11010.5, true, 0, -60.0F);
        assertTrue(useRocket(p));
        assertTrue(p.m_21255_());
        assertFalse(p.m_20096_());
        // The launch sets the vertical speed to exactly 1.25, spends one of the three rockets and
        // spawns one rocket entity.
        assertEquals(1.25, p.m_20184_().f_82480_, 1e-9);
        assertEquals(2, p.m_21205_().m_41613_());
        assertEquals(1, w.level.getAllEntities().stream().filter(FireworkRocketEntity.class::isInstance).count());
        // One tick later the player is still gliding and keeps more than 0.35 upward speed.
        w.tick(1);
        assertTrue(p.m_21255_());
        assertTrue(p.m_20184_().f_82480_ > 0.35);
    }

    @Test
    void groundLaunchNeedsUpwardLookAndWorkingElytra() {
        // Each player misses one requirement: a level look, no elytra at all, or an elytra with
        // damage 431.
        ServerPlayer flat = rocketeer(11012.5, true, 0, 0.0F);
        ServerPlayer bare = rocketeer(11014.5, false, 0, -60.0F);
        ServerPlayer broken = rocketeer(11016.5, true, 431, -60.0F);
        for (ServerPlayer p : new ServerPlayer[] {flat, bare, broken}) {
            // None of these clicks is cancelled, no rocket is taken and no player starts gliding.
            assertFalse(useRocket(p));
            assertFalse(p.m_21255_());
            assertEquals(3, p.m_21205_().m_41613_());
        }
    }

    /**
     * Places an airborne player at z 11020.5 with velocity (1.5, -0.8, 0), passes false to m_6853_
     * where player() passed true, and calls m_36320_ on it.
     */
    private ServerPlayer glider(double x, double y) {
        ServerPlayer p = w.player(x, y, 11020.5);
        p.m_6853_(false);
        p.m_36320_();
        p.m_20334_(1.5, -0.8, 0.0);
        return p;
    }

    @Test
    void litCampfireWithinEighteenBlocksBelowLiftsGlider() {
        // Four campfire spots 10 blocks apart, all at y 64: lit, unlit, lit and a lit soul
        // campfire.
        w.set(11020, 64, 11020, lit);
        w.set(11030, 64, 11020, unlit);
        w.set(11040, 64, 11020, lit);
        w.set(11050, 64, 11020, Blocks.f_50684_.m_49966_());
        ServerPlayer over = glider(11020.5, 70);
        ServerPlayer overUnlit = glider(11030.5, 70);
        // A glider at y 83 is 19 blocks above its campfire, one past the 18-block reach; the soul
        // glider at y 82 is exactly 18 above and is still lifted.
        ServerPlayer tooHigh = glider(11040.5, 83);
        ServerPlayer overSoul = glider(11050.5, 82);
        w.tick(1);
        // A lifted glider keeps a quarter of its falling speed and adds 0.18 of lift plus 0.065 of
        // its x speed: -0.2 + 0.18 + 0.0975 = 0.0775, and with a soul campfire's 0.24 of lift it
        // is 0.1375. Gliders that are not lifted keep -0.8 unchanged through the tick.
        assertEquals(-0.8 * 0.25 + 0.18 + 1.5 * 0.065, over.m_20184_().f_82480_, 1e-9);
        assertEquals(-0.8 * 0.25 + 0.24 + 1.5 * 0.065, overSoul.m_20184_().f_82480_, 1e-9);
        assertEquals(-0.8, overUnlit.m_20184_().f_82480_, 1e-9);
        assertEquals(-0.8, tooHigh.m_20184_().f_82480_, 1e-9);
    }
}
