// Stand-in for Minecraft's BlockSetType: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class BlockSetType {
    private static final Map<String, BlockSetType> KNOWN = new LinkedHashMap<>();

    public static final BlockSetType f_271198_ = m_272115_(new BlockSetType("oak"));

    private final String name;

    public BlockSetType(String name) {
        this.name = name;
    }

    public static BlockSetType m_272115_(BlockSetType type) {
        KNOWN.put(type.name, type);
        return type;
    }

    public String name() {
        return name;
    }

    /** Every registered type, in registration order. */
    public static Collection<BlockSetType> values() {
        return KNOWN.values();
    }
}
