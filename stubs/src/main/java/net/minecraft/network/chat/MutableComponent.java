// Stand-in for Minecraft's MutableComponent: written from this mod's calls, not the real implementation.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.ChatFormatting;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.UnaryOperator;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MutableComponent implements Component {
    /**
     * Only %s, %d, their numbered forms and %% are filled. A spec such as %.2f stays as literal
     * text here, whereas the game's language loader rewrites such number specs to %s and fills
     * them.
     */
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");
    private static volatile Map<String, String> translations;

    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    private MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, null);
    }

    static MutableComponent translatable(String key, Object[] args) {
        return new MutableComponent(null, key, args);
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    private MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> operator) {
        return setStyle(operator.apply(style));
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        return setStyle(style.applyFormat(format));
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        return setStyle(style.applyFormats(formats));
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    /** The translation key, or null for literal text. */
    public String getKey() {
        return key;
    }

    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder(ownText());
        for (Component sibling : siblings) {
            builder.append(sibling.getString());
        }
        return builder.toString();
    }

    private String ownText() {
        if (key == null) {
            return text;
        }
        String pattern = translations().getOrDefault(key, key);
        Matcher matcher = FORMAT.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (matcher.find()) {
            String replacement;
            if (matcher.group(2).equals("%")) {
                replacement = "%";
            } else {
                int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
                // A missing argument becomes the text "null" here. The game, on a bad index, shows
                // the whole translated pattern unfilled instead.
                Object arg = index >= 0 && index < args.length ? args[index] : null;
                replacement = arg instanceof Component component ? component.getString() : String.valueOf(arg);
            }
            matcher.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    @Override
    public String toString() {
        return getString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableComponent that && Objects.equals(text, that.text) && Objects.equals(key, that.key)
            && Arrays.equals(args, that.args) && siblings.equals(that.siblings) && style.equals(that.style);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key, Arrays.hashCode(args), siblings, style);
    }

    /** All assets/<namespace>/lang/en_us.json files on the class path, merged. */
    private static Map<String, String> translations() {
        Map<String, String> result = translations;
        if (result == null) {
            synchronized (MutableComponent.class) {
                if (translations == null) {
                    translations = loadTranslations();
                }
                result = translations;
            }
        }
        return result;
    }

    /**
     * Reads only en_us files, whatever language is chosen. It throws on the first unreadable or
     * malformed file, so each translated getString then throws, where the game logs such files and
     * carries on.
     */
    private static Map<String, String> loadTranslations() {
        Map<String, String> result = new HashMap<>();
        try {
            ClassLoader loader = MutableComponent.class.getClassLoader();
            List<String> names = new ArrayList<>();
            Enumeration<URL> roots = loader.getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("file")) {
                    File[] namespaces = new File(root.toURI()).listFiles(File::isDirectory);
                    for (File namespace : namespaces == null ? new File[0] : namespaces) {
                        names.add("assets/" + namespace.getName() + "/lang/en_us.json");
                    }
                } else if (root.getProtocol().equals("jar")) {
                    collectFromJar(((JarURLConnection) root.openConnection()).getJarFile(), names);
                }
            }
            for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
                if (entry.endsWith(".jar") && new File(entry).isFile()) {
                    try (JarFile jar = new JarFile(entry)) {
                        collectFromJar(jar, names);
                    }
                }
            }
            for (String name : names.stream().distinct().toList()) {
                Enumeration<URL> files = loader.getResources(name);
                while (files.hasMoreElements()) {
                    try (InputStream in = files.nextElement().openStream()) {
                        JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                            .getAsJsonObject();
                        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                            result.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read the language files", e);
        }
        return result;
    }

    private static void collectFromJar(JarFile jar, List<String> names) {
        Enumeration<JarEntry> entries = jar.entries();
        while (entries.hasMoreElements()) {
            String name = entries.nextElement().getName();
            if (name.startsWith("assets/") && name.endsWith("/lang/en_us.json") && name.split("/").length == 4) {
                names.add(name);
            }
        }
    }
}
