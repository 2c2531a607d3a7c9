/*
 * Runs bmc commands through the server's dispatcher, then checks both the feedback text and the
 * saved data the commands change. run joins every feedback message the source holds into
 * newline-separated text; console runs a command as the server's own source. The tests share one
 * server, so they put settings back at the end: furnace poison and stonecutter damage to true,
 * sleep count to 1 and the normal rain speed to 50. The last two are the values
 * infoShowsTheSettings expects.
 */
package net.zaldetra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.zaldetra.world.data.BMCModeSavedData;
import net.zaldetra.world.data.BMCServerConfigSavedData;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.Test;

class CommandsTest {
    private final MinecraftServer server = Host.get().server;

    private String run(CommandSourceStack source, String command) {
        // The dispatcher's return value is ignored; success is judged only from feedback and saved
        // data.
        server.m_129892_().performCommand(source, command);
        StringBuilder out = new StringBuilder();
        source.getFeedback().forEach(f -> out.append(f.message().getString()).append('\n'));
        return out.toString();
    }

    private String console(String command) {
        // This is the server's own source, unlike the permission-level-0 player source used in the
        // mode test.
        return run(server.m_129893_(), command);
    }

    @Test
    void modeSetIsSeenInEveryDimensionAndNeedsPermission() {
        // Mode is read through the nether level after commands run from the console, which shows
        // the setting is shared across dimensions.
        ServerLevel nether = server.getLevel(Level.f_46429_);
        console("bmc mode set normal");
        assertFalse(BMCModeSavedData.get(nether).isRealisticMode());
        assertTrue(console("bmc info RL").contains("RL mode active | false"));
        console("bmc mode set RL");
        assertTrue(BMCModeSavedData.get(nether).isRealisticMode());

        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), "Steve");
        // A player at permission level 0 must be refused, so realistic mode is still on in the
        // next check.
        run(new CommandSourceStack(server, server.m_129783_(), player, 0), "bmc mode set normal");
        assertTrue(BMCModeSavedData.get(server.m_129783_()).isRealisticMode());
    }

    @Test
    void modeConfigTogglesOneFeature() {
        console("bmc mode config RL set furnace-poisen false");
        assertFalse(BMCModeSavedData.get(server.m_129783_()).isRlFurnacePoison());
        console("bmc mode config RL set stonecutter-damage false");
        assertFalse(BMCModeSavedData.get(server.m_129783_()).isRlStonecutterDamage());
        // Both features are turned back on so later tests start from true.
        console("bmc mode config RL set furnace-poisen true");
        console("bmc mode config RL set stonecutter-damage true");
        assertTrue(BMCModeSavedData.get(server.m_129783_()).isRlFurnacePoison());
    }

    @Test
    void sleepCountShowsSetsAndRefusesOutOfRange() {
        console("bmc config server player-sleep-count 3");
        assertTrue(console("bmc config server player-sleep-count").contains("3"));
        // Zero is below the lower bound of 1, so only the error text comes back and the stored
        // count stays 3.
        assertTrue(console("bmc config server player-sleep-count 0").contains("must not be less than 1"));
        // Read through the end level, because the server config is shared across dimensions.
        assertEquals(3, BMCServerConfigSavedData.get(server.getLevel(Level.f_46430_)).getRequiredPlayersToSleep());
        console("bmc config server player-sleep-count 1");
    }

    @Test
    void rainGrowthSpeedDefaultsToPercentsAndIsSet() {
        BMCServerConfigSavedData config = BMCServerConfigSavedData.get(server.m_129783_());
        // Thunder is never set in this test, so 100 is its starting value, shown as a percentage.
        assertTrue(console("bmc config server rain-growth-speed thunder").contains("100"));
        console("bmc config server rain-growth-speed normal 75");
        assertEquals(75, config.getRainGrowthSpeedNormal());
        // 101 is over the upper bound of 100, so it is refused and 75 stays stored.
        assertTrue(console("bmc config server rain-growth-speed normal 101").contains("must not be more than 100"));
        // Leaves 50, the value infoShowsTheSettings expects.
        console("bmc config server rain-growth-speed normal 50");
    }

    @Test
    void infoShowsTheSettings() {
        String info = console("bmc info server");
        assertTrue(info.contains("Required Players To Sleep | 1"), info);
        assertTrue(info.contains("Rain Growth Speed Normal | 50%"), info);
        assertTrue(console("bmc info RL").contains("Furnace poison"));
    }
}
