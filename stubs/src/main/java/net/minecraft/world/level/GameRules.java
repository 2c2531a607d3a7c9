// Stand-in for Minecraft's GameRules: written from this mod's calls, not the real implementation.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/** The world's rules, each made from its key's default on first use. */
public class GameRules {
    public static final Key<IntegerValue> f_151486_ = new Key<>("playersSleepingPercentage", () -> new IntegerValue(100));

    private final Map<Key<?>, Object> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T m_46170_(Key<T> key) {
        return (T) rules.computeIfAbsent(key, k -> k.factory.get());
    }

    public static final class Key<T> {
        private final String id;
        private final Supplier<T> factory;

        public Key(String id, Supplier<T> factory) {
            this.id = id;
            this.factory = factory;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    public static class IntegerValue {
        private int value;

        public IntegerValue(int value) {
            this.value = value;
        }

        public int m_46288_() {
            return value;
        }

        /**
         * The server is ignored and no change callback runs, unlike Minecraft.
         */
        public void m_151489_(int value, MinecraftServer server) {
            this.value = value;
        }
    }
}
