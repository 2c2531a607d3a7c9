// Stand-in for Minecraft's NoneFeatureConfiguration: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;

public class NoneFeatureConfiguration implements FeatureConfiguration {
    public static final Codec<NoneFeatureConfiguration> f_67815_ = Codec.unit(new NoneFeatureConfiguration());
}
