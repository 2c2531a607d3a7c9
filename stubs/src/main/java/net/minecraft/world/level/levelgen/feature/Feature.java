// Stand-in for Minecraft's Feature: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    private final Codec<FC> configCodec;

    public Feature(Codec<FC> configCodec) {
        this.configCodec = configCodec;
    }

    /** The configuration the feature's codec decodes to when no data is given (the unit value). */
    public FC defaultConfig() {
        return configCodec.defaultValue();
    }

    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);

    /** Places the feature at origin with the given configuration; true when something was placed. */
    public boolean place(FC config, WorldGenLevel level, RandomSource random, BlockPos origin) {
        return m_142674_(new FeaturePlaceContext<>(level, random, origin, config));
    }
}
