// Stand-in for Forge's loader and the integrated game's start: written from this mod's calls, not the real implementation.
package net.minecraftforge.host;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import mezz.jei.api.IModPlugin;
import mezz.jei.library.JeiRuntime;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Boots the mods found on the class path once per process, as Forge and a single-player game do:
 * construction, registry events, setup, then the server and the client.
 */
public final class Host {
    private static Host instance;

    public final List<String> modIds = new ArrayList<>();
    public final Map<String, Object> mods = new LinkedHashMap<>();
    public final Map<String, IEventBus> modBuses = new LinkedHashMap<>();
    public final List<IModPlugin> jeiPlugins = new ArrayList<>();
    public final Map<ResourceLocation, List<ItemStack>> creativeTabContents = new LinkedHashMap<>();
    public MinecraftServer server;
    public Minecraft client;
    public JeiRuntime jei;

    private Host() {
    }

    /** The booted host; the first call boots it. */
    public static synchronized Host get() {
        if (instance == null) {
            instance = new Host();
            try {
                instance.boot();
            } catch (Exception e) {
                throw new IllegalStateException("Mod loading failed", e);
            }
        }
        return instance;
    }

    private void boot() throws Exception {
        ModScanner scan = new ModScanner().scan();
        modIds.addAll(scan.modIds);
        VanillaBootstrap.run();
        for (String modId : modIds) {
            construct(scan, modId);
        }
        fireRegistryEvents();
        for (IEventBus bus : modBuses.values()) {
            FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
            bus.post(setup);
            // As in client setup, queued work runs per mod, straight after that mod's post, rather
            // than after all mods' listeners.
            setup.runQueuedWork();
        }
        for (String name : scan.classesWith(ModScanner.JEI_PLUGIN)) {
            jeiPlugins.add((IModPlugin) Class.forName(name).getDeclaredConstructor().newInstance());
        }
        GameStart.start(this);
    }

    private void construct(ModScanner scan, String modId) throws Exception {
        FMLJavaModLoadingContext context = FMLJavaModLoadingContext.begin();
        IEventBus modBus = context.getModEventBus();
        modBuses.put(modId, modBus);
        for (String name : scan.classesWith(ModScanner.SUBSCRIBER)) {
            Class<?> cls = Class.forName(name, false, Host.class.getClassLoader());
            Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
            // The integrated game is a client, so both sides' subscribers are registered.
            if (!sub.modid().equals(modId) || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) {
                continue;
            }
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(cls);
        }
        for (String name : scan.classesWith(ModScanner.MOD)) {
            Class<?> cls = Class.forName(name);
            if (cls.getAnnotation(Mod.class).value().equals(modId)) {
                Constructor<?> ctor = cls.getDeclaredConstructor();
                ctor.setAccessible(true);
                mods.put(modId, ctor.newInstance());
            }
        }
    }

    /** Blocks first, then items, then every other registry. */
    private void fireRegistryEvents() {
        ForgeRegistries.byKey(Registries.f_279569_);
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
            for (IEventBus bus : modBuses.values()) {
                bus.post(new RegisterEvent(registry));
            }
        }
    }

    /** Number of entries of the given namespace per registry, in registry order. */
    public Map<ResourceLocation, Long> countEntries(String namespace) {
        Map<ResourceLocation, Long> counts = new LinkedHashMap<>();
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
            long n = registry.getEntries().stream().filter(e -> e.getKey().m_135827_().equals(namespace)).count();
            counts.put(registry.getRegistryKey().m_135782_(), n);
        }
        return counts;
    }
}
