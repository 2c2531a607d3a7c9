// Stand-in for Minecraft's Holder: written from this mod's calls, not the real implementation.
package net.minecraft.core;

/** A reference to a registered value. */
public interface Holder<T> {
    T m_203334_();

    static <T> Holder<T> m_205709_(T value) {
        // Two holders of one value are unequal here, unlike the game's record.
        return () -> value;
    }
}
