/*
 * Checks crop growth from rain. Crops are planted on f_50093_ and a player is placed near some of
 * them. The rain-growth-speed setting is changed through the mod's command, and after a fixed
 * number of ticks each crop's age property is compared.
 */
package net.zaldetra.ticking;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import org.junit.jupiter.api.Test;

/** Rain grows crops near players at the configured chance. */
class RainCropGrowthTest {
    private final TickWorld w = new TickWorld();

    private void crop(int x) {
        // Puts f_50093_ at y 63 and the default age-0 state of f_50092_ above it, all in row z
        // 11200.
        w.set(x, 63, 11200, Blocks.f_50093_.m_49966_());
        w.set(x, 64, 11200, Blocks.f_50092_.m_49966_());
    }

    private int age(int x) {
        return w.get(x, 64, 11200).m_61143_(CropBlock.f_52244_);
    }

    @Test
    void rainAtFullSpeedGrowsOpenCropsNearPlayersEveryFiveTicks() {
        crop(11200);
        crop(11202);
        // A block two above the second crop means it is not open to the sky, so it stays at age 0;
        // the crop at x 11240 stays at 0 because it is about 38 blocks from the player.
        w.set(11202, 66, 11200, Blocks.f_50542_.m_49966_());
        crop(11240);
        w.player(11201.5, 64, 11203.5);
        w.command("bmc config server rain-growth-speed normal 100");
        w.level.setRaining(true);
        w.tick(10);
        // Ten ticks at speed 100 give two stages, one every five ticks.
        assertEquals(2, age(11200));
        assertEquals(0, age(11202));
        assertEquals(0, age(11240));
    }

    @Test
    void noGrowthWithoutRainOrAtZeroSpeedAndThunderUsesItsOwnSpeed() {
        crop(11200);
        w.player(11201.5, 64, 11203.5);
        w.tick(10);
        w.command("bmc config server rain-growth-speed normal 0");
        w.level.setRaining(true);
        w.tick(10);
        assertEquals(0, age(11200));
        // With the normal speed still at 0, thunder grows one stage in five ticks, so thunder
        // reads its own speed setting.
        w.level.setThundering(true);
        w.tick(5);
        assertEquals(1, age(11200));
    }
}
