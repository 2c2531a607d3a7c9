// Stand-in for Minecraft's DiggerItem: written from this mod's calls, not the real implementation.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/** A tool that mines the blocks of its minecraft:mineable/<tool> tag, up to its tier's level. */
public class DiggerItem extends TieredItem {
    private final TagKey<Block> blocks;

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Properties properties) {
        // Unlike Minecraft, attack damage and speed are ignored; no attack modifiers.
        super(tier, properties);
        this.blocks = blocks;
    }

    static TagKey<Block> mineable(String tool) {
        return blockTag("mineable/" + tool);
    }

    private static TagKey<Block> blockTag(String path) {
        return TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation("minecraft", path));
    }

    @Override
    public boolean m_8096_(BlockState state) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        if (id == null || !this.blocks.contains(id)) {
            return false;
        }
        int level = m_43314_().m_6604_();
        return !(level < 3 && blockTag("needs_diamond_tool").contains(id)
                || level < 2 && blockTag("needs_iron_tool").contains(id)
                || level < 1 && blockTag("needs_stone_tool").contains(id));
    }
}
