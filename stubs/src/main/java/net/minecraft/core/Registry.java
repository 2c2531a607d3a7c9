// Stand-in for Minecraft's Registry: written from this mod's calls, not the real implementation.
package net.minecraft.core;

/** Marker for registry keys; the entries live in Forge's registries (ForgeRegistries.byKey). */
public interface Registry<T> {
}
