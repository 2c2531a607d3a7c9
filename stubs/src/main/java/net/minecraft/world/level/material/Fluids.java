// Stand-in for Minecraft's Fluids: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Fluids {
    public static final Fluid f_76191_ = register("empty", new Fluid(false));
    public static final Fluid f_76192_ = register("flowing_water", new Fluid(false));
    public static final Fluid f_76193_ = register("water", new Fluid(true));
    public static final Fluid f_76194_ = register("flowing_lava", new Fluid(false));
    public static final Fluid f_76195_ = register("lava", new Fluid(true));

    static {
        // The game's water and lava classes name their own source and flowing forms; this stub
        // links them here.
        f_76192_.pair(f_76193_, f_76192_);
        f_76193_.pair(f_76193_, f_76192_);
        f_76194_.pair(f_76195_, f_76194_);
        f_76195_.pair(f_76195_, f_76194_);
    }

    private static Fluid register(String id, Fluid fluid) {
        ForgeRegistries.FLUIDS.register(new ResourceLocation("minecraft", id), fluid);
        return fluid;
    }
}
