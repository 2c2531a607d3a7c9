/*
 * Builds one server per instance for the tick tests and wraps the few calls they need: adding
 * players, running server ticks, running commands, and setting or reading blocks in the level it
 * keeps. A test creates a TickWorld, lays out blocks and players, then calls tick() and checks the
 * results.
 */
package net.zaldetra.ticking;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.host.Host;

/** The tick tests' own server, made after the mod has booted, with the mod's commands registered. */
class TickWorld {
    /**
     * Static, and raised by one in each constructor, so every TickWorld in a run gets a different
     * seed.
     */
    private static long nextSeed = 11_000_001L;
    final MinecraftServer server;
    final ServerLevel level;

    TickWorld() {
        Host.get();
        server = new MinecraftServer(nextSeed++);
        level = server.m_129783_();
        // command() depends on this step: listeners of RegisterCommandsEvent add their commands to
        // this server's dispatcher.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().getDispatcher()));
    }

    ServerPlayer player(double x, double y, double z) {
        // Every player is named Steve; it is positioned, passed true through m_6853_, and only
        // then added through the player list.
        ServerPlayer p = new ServerPlayer(server, level, "Steve");
        p.m_6034_(x, y, z);
        p.m_6853_(true);
        server.m_6846_().placeNewPlayer(p);
        return p;
    }

    /**
     * An n of zero or less runs no tick.
     */
    void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
        }
    }

    void command(String command) {
        server.m_129892_().performCommand(server.m_129893_(), command);
    }

    void set(int x, int y, int z, BlockState state) {
        level.m_46597_(new BlockPos(x, y, z), state);
    }

    void fill(int x0, int y0, int z0, int x1, int y1, int z1, Block block) {
        // Both corners are included, so a fill from x to x + 8 covers nine blocks; each position
        // gets the block's default state.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(x0, y0, z0), new BlockPos(x1, y1, z1))) {
            level.m_46597_(pos, block.m_49966_());
        }
    }

    BlockState get(int x, int y, int z) {
        return level.m_8055_(new BlockPos(x, y, z));
    }
}
