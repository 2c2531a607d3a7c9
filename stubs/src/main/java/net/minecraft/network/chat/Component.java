// Stand-in for Minecraft's Component: written from this mod's calls, not the real implementation.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    static MutableComponent m_237113_(String text) {
        return MutableComponent.literal(text);
    }

    static MutableComponent m_237115_(String key) {
        return MutableComponent.translatable(key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return MutableComponent.translatable(key, args);
    }

    static MutableComponent m_237119_() {
        return MutableComponent.literal("");
    }

    Style getStyle();

    List<Component> getSiblings();

    /** This component's own text (translated) followed by the text of its siblings. */
    String getString();
}
