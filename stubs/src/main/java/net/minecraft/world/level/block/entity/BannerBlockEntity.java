// Stand-in for Minecraft's BannerBlockEntity: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.level.block.state.BlockState;

/** A banner's patterns, saved under "Patterns" as a list of compound tags. */
public class BannerBlockEntity extends BlockEntity {
    private ListTag patterns;

    public BannerBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.BANNER, pos, state);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        // CustomName is ignored here, unlike Minecraft.
        patterns = tag.m_128437_("Patterns", 10);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        if (patterns != null) {
            tag.m_128365_("Patterns", patterns);
        }
    }
}
