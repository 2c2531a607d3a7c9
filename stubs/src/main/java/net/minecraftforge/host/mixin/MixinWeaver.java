// Stand-in for the mod loader's Mixin transformation: written from this mod's calls, not the real implementation.
package net.minecraftforge.host.mixin;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Applies the mods' mixin configs (every *.mixins.json at the root of the classes folder) to the
 * compiled game classes in that folder, so the start and the tests load woven classes. Runs after
 * compilation; a class woven before is left as it is.
 */
public final class MixinWeaver {
    public static void main(String[] args) throws Exception {
        Path classes = Paths.get(args[0]);
        MixinBootstrap.init();
        try (Stream<Path> configs = Files.list(classes)) {
            configs.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".mixins.json")).forEach(Mixins::addConfiguration);
        }
        // The integrated game is a client, so the client mixins apply too.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((HostMixinService) MixinService.getService()).transformerFactory().createTransformer();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(classes.resolve("net/minecraft"))) {
            files = walk.filter(p -> p.toString().endsWith(".class")).toList();
        }
        for (Path file : files) {
            weave(transformer, classes, file);
        }
    }

    private static void weave(IMixinTransformer transformer, Path classes, Path file) throws IOException {
        byte[] bytes = Files.readAllBytes(file);
        if (new String(bytes, StandardCharsets.ISO_8859_1).contains("MixinMerged")) {
            return;
        }
        String rel = classes.relativize(file).toString();
        String name = rel.substring(0, rel.length() - ".class".length()).replace('/', '.');
        byte[] woven = transformer.transformClassBytes(name, name, bytes);
        if (woven != null && !Arrays.equals(bytes, woven)) {
            Files.write(file, woven);
            System.out.println("Mixins applied to " + name);
        }
    }

    private MixinWeaver() {
    }
}
