// Stand-in for Minecraft's ConfiguredFeature: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.levelgen.feature;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/** A feature with its configuration, as a data pack's configured_feature file names them. */
public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F feature, FC config) {
    private static final String DIR = "/worldgen/configured_feature/";

    /**
     * Unlike Minecraft's place, this takes no chunk generator argument.
     */
    public boolean place(WorldGenLevel level, RandomSource random, BlockPos origin) {
        return feature.place(config, level, random, origin);
    }

    /**
     * Registers every {@code data/<ns>/worldgen/configured_feature/<path>.json} on the class path
     * under {@code <ns>:<path>} in the configured-feature registry: {@code "type"} names the feature,
     * whose codec's unit value is the configuration. Unknown feature types are skipped.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void loadAll() {
        IForgeRegistry<ConfiguredFeature<?, ?>> registry = ForgeRegistries.byKey(Registries.f_256911_);
        for (String resource : findResources()) {
            String rest = resource.substring("data/".length());
            String namespace = rest.substring(0, rest.indexOf('/'));
            String path = rest.substring(namespace.length() + DIR.length(), rest.length() - ".json".length());
            ResourceLocation id = new ResourceLocation(namespace, path);
            if (registry.containsKey(id)) {
                continue;
            }
            InputStream in = ConfiguredFeature.class.getClassLoader().getResourceAsStream(resource);
            if (in == null) {
                continue;
            }
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                // Only the type field is read. The rest of the file, including the feature's
                // configuration, is ignored, and the feature's default configuration is used
                // instead. Minecraft decodes the configuration from the file.
                Feature feature = ForgeRegistries.FEATURES.getValue(new ResourceLocation(json.get("type").getAsString()));
                if (feature != null) {
                    registry.register(id, new ConfiguredFeature(feature, feature.defaultConfig()));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Class-path resource names data/<ns>/worldgen/configured_feature/*.json, from directories and jars. */
    private static List<String> findResources() {
        List<String> out = new ArrayList<>();
        try {
            // Features come from data folders found on the class path, not from data packs as in
            // Minecraft.
            Enumeration<URL> roots = ConfiguredFeature.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    Path data = Paths.get(url.toURI());
                    try (Stream<Path> files = Files.walk(data)) {
                        files.map(p -> "data/" + data.relativize(p).toString().replace('\\', '/'))
                                .filter(ConfiguredFeature::isConfiguredFeatureFile)
                                .forEach(out::add);
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    Enumeration<JarEntry> entries = connection.getJarFile().entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        if (isConfiguredFeatureFile(name)) {
                            out.add(name);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static boolean isConfiguredFeatureFile(String name) {
        if (!name.startsWith("data/") || !name.endsWith(".json")) {
            return false;
        }
        int nsEnd = name.indexOf('/', "data/".length());
        return nsEnd > 0 && name.startsWith(DIR, nsEnd);
    }
}
