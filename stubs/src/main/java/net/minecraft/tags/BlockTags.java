// Stand-in for Minecraft's BlockTags: written from this mod's calls, not the real implementation.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Only these block tags are declared here; the game's BlockTags declares many more.
 */
public final class BlockTags {
    private static final ResourceKey<Registry<Block>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("block"));

    public static final TagKey<Block> f_13106_ = create("logs");
    public static final TagKey<Block> f_13035_ = create("leaves");
    public static final TagKey<Block> f_13041_ = create("flowers");
    public static final TagKey<Block> f_13104_ = create("saplings");
    public static final TagKey<Block> f_13095_ = create("wooden_doors");
    public static final TagKey<Block> f_144262_ = create("coal_ores");
    public static final TagKey<Block> f_144258_ = create("iron_ores");
    public static final TagKey<Block> f_13043_ = create("gold_ores");
    public static final TagKey<Block> f_144259_ = create("diamond_ores");
    public static final TagKey<Block> f_144263_ = create("emerald_ores");
    public static final TagKey<Block> f_144261_ = create("lapis_ores");
    public static final TagKey<Block> f_144260_ = create("redstone_ores");
    public static final TagKey<Block> f_144264_ = create("copper_ores");

    private BlockTags() {
    }

    private static TagKey<Block> create(String path) {
        return TagKey.m_203882_(REGISTRY, new ResourceLocation("minecraft", path));
    }
}
