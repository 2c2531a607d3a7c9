// Stand-in for Minecraft's Potions: written from this mod's calls, not the real implementation.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * EMPTY is package-private here, whereas the game's empty potion field is public.
 */
public class Potions {
    /** The potion of a stack without one (minecraft:empty). */
    static final Potion EMPTY = register("empty");
    public static final Potion f_43599_ = register("water");
    public static final Potion f_43602_ = register("awkward");
    public static final Potion f_43603_ = register("night_vision");

    private static Potion register(String id) {
        Potion potion = new Potion();
        ForgeRegistries.POTIONS.register(new ResourceLocation("minecraft", id), potion);
        return potion;
    }
}
