// Stand-in for Forge's mod discovery: written from this mod's calls, not the real implementation.
package net.minecraftforge.host;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Reads META-INF/mods.toml and finds the annotated classes in the class-path folder that holds it,
 * from their bytes, without loading them (as the loader's scan does).
 */
final class ModScanner {
    static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    static final String JEI_PLUGIN = "Lmezz/jei/api/JeiPlugin;";

    record Found(String className, String annotation) {
    }

    final List<String> modIds = new ArrayList<>();
    final List<Found> found = new ArrayList<>();

    ModScanner scan() throws IOException {
        URL toml = ModScanner.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the class path");
        }
        try (InputStream in = toml.openStream()) {
            // Every modId line counts, including those in dependency tables, so only forge and
            // minecraft are dropped and any other dependency is taken as a mod; Forge reads mod
            // ids only from the [[mods]] entries.
            Matcher m = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([a-z0-9_]+)\"").matcher(new String(in.readAllBytes()));
            while (m.find()) {
                if (!List.of("forge", "minecraft").contains(m.group(1))) {
                    modIds.add(m.group(1));
                }
            }
        }
        Path root;
        try {
            root = Paths.get(toml.toURI()).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                readAnnotations(Files.readAllBytes(p));
            }
        }
        return this;
    }

    private void readAnnotations(byte[] bytes) {
        ClassReader reader = new ClassReader(bytes);
        String name = reader.getClassName().replace('/', '.');
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (descriptor.equals(MOD) || descriptor.equals(SUBSCRIBER) || descriptor.equals(JEI_PLUGIN)) {
                    found.add(new Found(name, descriptor));
                }
                return null;
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
    }

    List<String> classesWith(String annotation) {
        return found.stream().filter(f -> f.annotation().equals(annotation)).map(Found::className).sorted().toList();
    }
}
