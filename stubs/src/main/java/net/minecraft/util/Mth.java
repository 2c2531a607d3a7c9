// Stand-in for Minecraft's Mth: written from this mod's calls, not the real implementation.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int m_14045_(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float m_14031_(float radians) {
        return (float) Math.sin(radians);
    }

    /** Whether two floats are equal up to a small tolerance. */
    public static boolean m_14033_(float a, float b) {
        return Math.abs(b - a) < 1.0E-5F;
    }

    /** Remainder that is never negative for a positive divisor. */
    public static float m_14091_(float value, float divisor) {
        return (value % divisor + divisor) % divisor;
    }

    public static double m_14109_(double value, double divisor) {
        return (value % divisor + divisor) % divisor;
    }

    public static double m_14139_(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    public static int m_14143_(double value) {
        return (int) Math.floor(value);
    }

    /** A random int from min to max, both included. */
    public static int m_216271_(RandomSource random, int min, int max) {
        // max below min throws here; Minecraft returns min then.
        return min + random.m_188503_(max - min + 1);
    }
}
