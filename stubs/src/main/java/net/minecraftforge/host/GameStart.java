// Stand-in for the integrated game's start: written from this mod's calls, not the real implementation.
package net.minecraftforge.host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.library.JeiRuntime;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** Builds the creative tabs, creates the server with its levels and the client, and fires the events of a world start. */
final class GameStart {
    static void start(Host host) {
        for (Map.Entry<ResourceLocation, CreativeModeTab> e : ForgeRegistries.byKey(Registries.f_279569_).getEntries()) {
            List<ItemStack> contents = new ArrayList<>(e.getValue().buildContents());
            BuildCreativeModeTabContentsEvent event =
                    new BuildCreativeModeTabContentsEvent(e.getValue(), ResourceKey.m_135785_(Registries.f_279569_, e.getKey()));
            for (IEventBus bus : host.modBuses.values()) {
                bus.post(event);
            }
            contents.addAll(event.getEntries());
            host.creativeTabContents.put(e.getKey(), contents);
        }
        host.server = new MinecraftServer(0L);
        // Forge's VillagerTradingManager: each profession's trade lists by level go through VillagerTradesEvent.
        Map<Integer, List<VillagerTrades.ItemListing>> trades = new HashMap<>();
        for (int level = 1; level <= 5; level++) {
            trades.put(level, new ArrayList<>());
        }
        // VillagerTradesEvent fires here for this one profession only, while Forge fires it once
        // for each registered profession; each of levels 1 to 5 starts with an empty list.
        MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(trades, VillagerProfession.f_35594_));
        VillagerTrades.TRADES.put(VillagerProfession.f_35594_, trades);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(host.server.m_129892_().getDispatcher()));

        // The client: its level and local player, then the client-side setup events.
        host.client = new Minecraft();
        host.client.f_91073_ = new ClientLevel(host.client, Level.f_46428_, 0L, new PrimaryLevelData());
        host.client.f_91074_ = new LocalPlayer(host.client.f_91073_);
        // Client setup and the renderer and particle events fire here after the server, level and
        // player exist, while the game fires them during client startup, before any world is
        // loaded.
        for (IEventBus bus : host.modBuses.values()) {
            FMLClientSetupEvent setup = new FMLClientSetupEvent();
            bus.post(setup);
            // This mod's queued work runs straight after its own setup post, not after every mod's
            // setup listeners have finished, as in Forge.
            setup.runQueuedWork();
            bus.post(new EntityRenderersEvent.RegisterRenderers());
            bus.post(new RegisterParticleProvidersEvent(host.client.particleEngine));
        }
        host.jei = JeiRuntime.start(host.jeiPlugins);
    }

    /** Runs a command as the server console and returns the lines it sends back. */
    static List<String> runConsoleCommand(String command) {
        MinecraftServer server = Host.get().server;
        CommandSourceStack console = server.m_129893_();
        server.m_129892_().performCommand(console, command);
        List<String> lines = new ArrayList<>();
        for (CommandSourceStack.Feedback f : console.getFeedback()) {
            lines.add(f.message().getString());
        }
        return lines;
    }

    private GameStart() {
    }
}
