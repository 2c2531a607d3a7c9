// Stand-in for Minecraft's Util: written from this mod's calls, not the real implementation.
package net.minecraft;

import java.util.function.Consumer;

public final class Util {
    private Util() {
    }

    /** Runs the initialiser on the object and returns the object. */
    public static <T> T m_137469_(T object, Consumer<? super T> initializer) {
        initializer.accept(object);
        return object;
    }
}
