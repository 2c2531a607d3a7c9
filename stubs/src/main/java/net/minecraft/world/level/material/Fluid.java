// Stand-in for Minecraft's Fluid: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.ForgeRegistries;

/** A fluid type: water, lava, their flowing forms, or empty. */
public class Fluid {
    private final boolean source;
    private Fluid sourceForm;
    private Fluid flowingForm;

    public Fluid(boolean source) {
        this.source = source;
    }

    void pair(Fluid sourceForm, Fluid flowingForm) {
        this.sourceForm = sourceForm;
        this.flowingForm = flowingForm;
    }

    public boolean isSourceForm() {
        return source;
    }

    /**
     * Builds a new state on every call, where the game hands back one shared instance.
     */
    public FluidState m_76145_() {
        return new FluidState(this, source ? 8 : 0);
    }

    /** A flowing state of this fluid with the given amount (1..8). */
    public FluidState flowing(int amount) {
        return new FluidState(flowingForm == null ? this : flowingForm, amount);
    }

    public boolean m_6212_(Fluid other) {
        return other == this || (sourceForm != null && (other == sourceForm || other == flowingForm));
    }

    public boolean m_205067_(TagKey<Fluid> tag) {
        ResourceLocation id = ForgeRegistries.FLUIDS.getKey(this);
        return id != null && tag.contains(id);
    }

    Fluid sourceForm() {
        return sourceForm;
    }

    @Override
    public String toString() {
        return "Fluid{" + ForgeRegistries.FLUIDS.getKey(this) + "}";
    }
}
