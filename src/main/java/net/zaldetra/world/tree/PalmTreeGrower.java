/*
 * Sapling grower that always returns the configured-feature key bmc:palm_tree. It ignores both the
 * random source and the flowers flag, so every growth attempt places that same feature.
 */
package net.zaldetra.world.tree;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class PalmTreeGrower extends AbstractTreeGrower {
    /**
     * Key in the configured-feature registry that growth looks up by this id.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> PALM_TREE = ResourceKey.m_135785_(
        Registries.f_256911_,
        new ResourceLocation("bmc", "palm_tree")
    );

    @Override
    protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource pRandom, boolean pHasFlowers) {
        return PALM_TREE;
    }
}
