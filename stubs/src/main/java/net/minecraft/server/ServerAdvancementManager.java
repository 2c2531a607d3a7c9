// Stand-in for Minecraft's ServerAdvancementManager: written from this mod's calls, not the real implementation.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

/** The server's advancements, read on first request from data/<ns>/advancements/<path>.json on the class path. */
public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> loaded = new HashMap<>();

    public Advancement m_136041_(ResourceLocation id) {
        if (loaded.containsKey(id)) {
            return loaded.get(id);
        }
        Advancement advancement = null;
        String path = "data/" + id.m_135827_() + "/advancements/" + id.m_135815_() + ".json";
        InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(path);
        if (in != null) {
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                // A malformed file throws here when first requested; the game reads every
                // advancement at data reload and logs and skips a bad one.
                advancement = Advancement.fromJson(id, JsonParser.parseReader(reader).getAsJsonObject());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        loaded.put(id, advancement);
        return advancement;
    }
}
