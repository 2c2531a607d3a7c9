/*
 * Registers four world-generation features under the "bmc" namespace through a Forge deferred
 * register. None of them takes any configuration. Each supplier builds its feature only when the
 * registry event fires, so the RegistryObject fields resolve only after FEATURES has been attached
 * to the mod event bus.
 */
package net.zaldetra.worldgen;

import net.zaldetra.worldgen.feature.HydratedSandWorldgenFeature;
import net.zaldetra.worldgen.feature.PalmTreeFeature;
import net.zaldetra.worldgen.feature.QuicksandPatchFeature;
import net.zaldetra.worldgen.feature.SandSurfaceLayerFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFeatures {
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.FEATURES, "bmc");

    /**
     * Registry ids here ("sand_surface_layers", and so on) are the names that data files use to
     * refer to these features.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> SAND_SURFACE_LAYERS =
            FEATURES.register("sand_surface_layers", () -> new SandSurfaceLayerFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> HYDRATED_SAND_WORLDGEN =
            FEATURES.register("hydrated_sand_worldgen", () -> new HydratedSandWorldgenFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> QUICKSAND_PATCH =
            FEATURES.register("quicksand_patch", () -> new QuicksandPatchFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> PALM_TREE =
            FEATURES.register("palm_tree", () -> new PalmTreeFeature(NoneFeatureConfiguration.f_67815_));
}
