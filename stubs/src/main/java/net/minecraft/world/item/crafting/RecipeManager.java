// Stand-in for Minecraft's RecipeManager: written from this mod's calls, not the real implementation.
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Loads every data/<namespace>/recipes/**.json on the class path on first use, through the
 * serializer registered under the file's "type", and answers lookups by recipe type. Files whose
 * type has no serializer or whose items are unknown are skipped, as the game does.
 */
public class RecipeManager {
    private Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> byType;

    /**
     * Recipes come from the class path on the first lookup and are then kept for the life of the
     * manager, where the game fills its manager on each data reload.
     */
    private synchronized Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> recipes() {
        if (this.byType == null) {
            this.byType = load();
        }
        return this.byType;
    }

    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return this.<C, T>m_44013_(type).stream().filter(r -> r.m_5818_(container, level)).findFirst();
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        return new ArrayList<>((java.util.Collection<T>) (java.util.Collection<?>) recipes().getOrDefault(type, Map.of()).values());
    }

    private static Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> load() {
        ResourceLocation smelting = new ResourceLocation("minecraft", "smelting");
        if (!ForgeRegistries.RECIPE_SERIALIZERS.containsKey(smelting)) {
            // The game registers its smelting serializer at startup; here it is added on the first
            // load, and only if the id is still free.
            ForgeRegistries.RECIPE_SERIALIZERS.register(smelting, SmeltingRecipe.Serializer.INSTANCE);
        }
        Map<ResourceLocation, JsonObject> files = new TreeMap<>(java.util.Comparator.comparing(ResourceLocation::toString));
        try {
            Enumeration<URL> roots = RecipeManager.class.getClassLoader().getResources("data");
            for (URL root : Collections.list(roots)) {
                readRoot(root, files);
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not list recipe files", e);
        }
        Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> byType = new LinkedHashMap<>();
        List<String> skipped = new ArrayList<>();
        for (Map.Entry<ResourceLocation, JsonObject> file : files.entrySet()) {
            try {
                JsonObject json = file.getValue();
                // A type with no serializer is skipped without a message, where the game logs a
                // parsing error, and Forge "conditions" are not checked here, so a conditional
                // recipe loads whenever its type and items resolve.
                RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
                if (serializer == null) {
                    continue;
                }
                Recipe<?> recipe = serializer.m_6729_(file.getKey(), json);
                byType.computeIfAbsent(recipe.m_6671_(), t -> new LinkedHashMap<>()).put(file.getKey(), recipe);
            } catch (RuntimeException e) {
                skipped.add(file.getKey() + " (" + e.getMessage() + ")");
            }
        }
        if (!skipped.isEmpty()) {
            System.err.println("Recipe manager: skipped " + skipped.size() + " recipe(s), first " + skipped.get(0));
        }
        return byType;
    }

    private static void readRoot(URL root, Map<ResourceLocation, JsonObject> files) throws IOException, URISyntaxException {
        if (root.getProtocol().equals("jar")) {
            FileSystem fs;
            try {
                fs = FileSystems.newFileSystem(root.toURI(), Map.of());
            } catch (FileSystemAlreadyExistsException e) {
                fs = FileSystems.getFileSystem(root.toURI());
            }
            readDir(fs.getPath("/data"), files);
        } else {
            readDir(Paths.get(root.toURI()), files);
        }
    }

    private static void readDir(Path data, Map<ResourceLocation, JsonObject> files) throws IOException {
        if (!Files.isDirectory(data)) {
            return;
        }
        try (Stream<Path> namespaces = Files.list(data)) {
            for (Path namespace : namespaces.toList()) {
                Path recipes = namespace.resolve("recipes");
                if (!Files.isDirectory(recipes)) {
                    continue;
                }
                try (Stream<Path> walk = Files.walk(recipes)) {
                    for (Path file : walk.filter(p -> p.toString().endsWith(".json")).toList()) {
                        String rel = recipes.relativize(file).toString().replace('\\', '/');
                        ResourceLocation id = new ResourceLocation(namespace.getFileName().toString().replace("/", ""),
                                rel.substring(0, rel.length() - 5));
                        try (InputStream in = Files.newInputStream(file)) {
                            files.putIfAbsent(id, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
                        } catch (RuntimeException e) {
                            System.err.println("Skipping unreadable recipe " + id + ": " + e.getMessage());
                        }
                    }
                }
            }
        }
    }
}
