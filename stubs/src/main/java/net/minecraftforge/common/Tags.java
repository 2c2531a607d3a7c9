// Stand-in for Forge's Tags: written from this mod's calls, not the real implementation.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/** Forge's shared tags, under the forge namespace. */
public class Tags {
    public static class Blocks {
        public static final TagKey<Block> ORES = TagKey.m_203882_(ResourceKey.m_135788_(new ResourceLocation("block")),
                new ResourceLocation("forge", "ores"));
    }
}
