// Stand-in for Minecraft's FluidState: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.material;

import java.util.Objects;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;

/** A fluid and its amount (8 for a source); the empty fluid has amount 0. */
public final class FluidState {
    private final Fluid type;
    private final int amount;

    public FluidState(Fluid type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Fluid m_76152_() {
        return type;
    }

    public boolean m_76178_() {
        return type == Fluids.f_76191_;
    }

    public boolean m_76170_() {
        return type.isSourceForm();
    }

    public int m_76186_() {
        return amount;
    }

    public boolean m_192917_(Fluid fluid) {
        return type == fluid;
    }

    public boolean m_205070_(TagKey<Fluid> tag) {
        return type.m_205067_(tag);
    }

    /** The block that holds this fluid on its own: water or lava at the matching level, or air. */
    public BlockState m_76188_() {
        if (m_76178_()) {
            return Blocks.f_50016_.m_49966_();
        }
        BlockState block = type.sourceForm() == Fluids.f_76195_ ? Blocks.f_49991_.m_49966_() : Blocks.f_49990_.m_49966_();
        // No falling flag here, so levels stay 0..7; the game adds 8 for falling fluid.
        int level = m_76170_() ? 0 : Math.max(1, Math.min(7, 8 - amount));
        return block.m_61124_(LiquidBlock.f_54688_, level);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FluidState state && state.type == type && state.amount == amount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount);
    }

    @Override
    public String toString() {
        return type + "(" + amount + ")";
    }
}
