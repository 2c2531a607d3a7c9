// Stand-in for Minecraft's TagKey: written from this mod's calls, not the real implementation.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A tag of a registry. Its members are read from data/<namespace>/tags/<registry dir>/<path>.json
 * on the class path: every file of that name is merged, "#ns:path" entries pull in other tags.
 */
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    /**
     * Cached for good, with no way to clear it; Minecraft rebinds tag contents when data packs
     * reload.
     */
    private static final Map<String, Set<ResourceLocation>> CACHE = new ConcurrentHashMap<>();

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /** Whether the registry entry with this id is in the tag. */
    public boolean contains(ResourceLocation id) {
        return values().contains(id);
    }

    /** All ids in the tag, nested tags resolved. */
    public Set<ResourceLocation> values() {
        return resolve(directory(registry.m_135782_()), location, new HashSet<>());
    }

    private static String directory(ResourceLocation registry) {
        return switch (registry.m_135815_()) {
            case "block" -> "blocks";
            case "item" -> "items";
            case "fluid" -> "fluids";
            case "entity_type" -> "entity_types";
            case "game_event" -> "game_events";
            default -> registry.m_135815_();
        };
    }

    private static Set<ResourceLocation> resolve(String directory, ResourceLocation tag, Set<ResourceLocation> visiting) {
        String cacheKey = directory + "|" + tag;
        Set<ResourceLocation> cached = CACHE.get(cacheKey);
        if (cached != null) {
            return cached;
        }
        if (!visiting.add(tag)) {
            return Collections.emptySet();
        }
        Set<ResourceLocation> result = new HashSet<>();
        String file = "data/" + tag.m_135827_() + "/tags/" + directory + "/" + tag.m_135815_() + ".json";
        try {
            Enumeration<URL> urls = TagKey.class.getClassLoader().getResources(file);
            while (urls.hasMoreElements()) {
                try (InputStream in = urls.nextElement().openStream()) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    // A "replace" flag is ignored here, so all files of this name are merged; in
                    // Minecraft such a file discards the entries from earlier packs.
                    if (!json.has("values")) {
                        continue;
                    }
                    for (JsonElement element : json.getAsJsonArray("values")) {
                        // The "required" flag of an object entry is ignored, so the id is kept
                        // even where Minecraft would drop a missing optional entry.
                        String entry = element.isJsonObject()
                            ? element.getAsJsonObject().get("id").getAsString() : element.getAsString();
                        if (entry.startsWith("#")) {
                            result.addAll(resolve(directory, new ResourceLocation(entry.substring(1)), visiting));
                        } else {
                            result.add(new ResourceLocation(entry));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read tag " + file, e);
        }
        visiting.remove(tag);
        Set<ResourceLocation> values = Collections.unmodifiableSet(result);
        CACHE.put(cacheKey, values);
        return values;
    }
}
