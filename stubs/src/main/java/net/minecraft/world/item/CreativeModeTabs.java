// Stand-in for Minecraft's CreativeModeTabs: written from this mod's calls, not the real implementation.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** Keys of the vanilla tabs the mod adds to; each tab is registered under its key. */
public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256797_ = register("combat", "itemGroup.combat");
    public static final ResourceKey<CreativeModeTab> f_256869_ = register("tools_and_utilities", "itemGroup.tools");
    public static final ResourceKey<CreativeModeTab> f_256968_ = register("ingredients", "itemGroup.ingredients");

    private static ResourceKey<CreativeModeTab> register(String id, String title) {
        ResourceLocation location = new ResourceLocation("minecraft", id);
        ForgeRegistries.byKey(Registries.f_279569_).register(location,
                CreativeModeTab.builder().m_257941_(Component.m_237115_(title)).m_257652_());
        return ResourceKey.m_135785_(Registries.f_279569_, location);
    }
}
