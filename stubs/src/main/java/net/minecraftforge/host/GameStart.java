// Stand-in for the integrated game's start: written from this mod's calls, not the real implementation.
package net.minecraftforge.host;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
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
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(host.server.m_129892_().getDispatcher()));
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
