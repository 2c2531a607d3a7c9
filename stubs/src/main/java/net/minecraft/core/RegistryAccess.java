// Stand-in for Minecraft's RegistryAccess: written from this mod's calls, not the real implementation.
package net.minecraft.core;

/** The registries the level hands to recipes; the stand-in's registries are global. */
public class RegistryAccess {
    public static final RegistryAccess INSTANCE = new RegistryAccess();
}
