// Stand-in for Minecraft's MinecraftServer: written from this mod's calls, not the real implementation.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * An integrated server: the overworld, the nether and the end sharing one world data (time,
 * weather, game rules), the player list, commands and advancements. {@link #tick()} runs one
 * game tick.
 */
public class MinecraftServer {
    private final PrimaryLevelData worldData = new PrimaryLevelData();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final RandomSource random;

    /** Loads the data packs' configured features, then makes the three levels. */
    public MinecraftServer(long seed) {
        ConfiguredFeature.loadAll();
        this.random = RandomSource.m_216335_(seed);
        levels.put(Level.f_46428_, new ServerLevel(this, worldData, Level.f_46428_, seed));
        // The game gives every dimension the world's seed; here the nether and end get seed + 1
        // and seed + 2.
        levels.put(Level.f_46429_, new ServerLevel(this, worldData, Level.f_46429_, seed + 1));
        levels.put(Level.f_46430_, new ServerLevel(this, worldData, Level.f_46430_, seed + 2));
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public Iterable<ServerLevel> m_129785_() {
        return levels.values();
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public Commands m_129892_() {
        return commands;
    }

    /** The console's command source: no player, in the overworld, permission level 4. */
    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(this, m_129783_(), null, 4);
    }

    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    /**
     * One tick: ServerTickEvent START; time and weather advance; per level LevelTickEvent START,
     * scheduled, random and entity ticks, LevelTickEvent END; per player in each level PlayerTickEvent START, the
     * player's own tick, PlayerTickEvent END; ServerTickEvent END.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        worldData.tick(random);
        for (ServerLevel level : levels.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            level.tickLevel();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        }
        for (ServerLevel level : levels.values()) {
            for (ServerPlayer player : level.m_6907_()) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                player.m_8119_();
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
