// Stand-in for Minecraft's Advancement: written from this mod's calls, not the real implementation.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

import java.util.List;

/** An advancement: its id and the names of its criteria, all of which must be met to earn it. */
public class Advancement {
    private final ResourceLocation id;
    private final List<String> criteria;

    public Advancement(ResourceLocation id, List<String> criteria) {
        this.id = id;
        this.criteria = List.copyOf(criteria);
    }

    /** Reads an advancement file (data/<ns>/advancements/<path>.json): the keys of its "criteria" object. */
    public static Advancement fromJson(ResourceLocation id, JsonObject json) {
        JsonObject criteria = json.has("criteria") ? json.getAsJsonObject("criteria") : new JsonObject();
        // "requirements" is not read, so every criterion is needed, unlike vanilla's OR groups.
        return new Advancement(id, List.copyOf(criteria.keySet()));
    }

    public ResourceLocation getId() {
        return id;
    }

    public List<String> getCriteria() {
        return criteria;
    }

    @Override
    public String toString() {
        return "Advancement[" + id + "]";
    }
}
