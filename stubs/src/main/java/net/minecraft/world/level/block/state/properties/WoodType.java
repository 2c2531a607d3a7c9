// Stand-in for Minecraft's WoodType: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class WoodType {
    private static final Map<String, WoodType> KNOWN = new LinkedHashMap<>();

    public static final WoodType f_61830_ = m_61844_(new WoodType("oak", BlockSetType.f_271198_));

    private final String name;
    private final BlockSetType setType;

    public WoodType(String name, BlockSetType setType) {
        this.name = name;
        this.setType = setType;
    }

    public static WoodType m_61844_(WoodType type) {
        KNOWN.put(type.name, type);
        return type;
    }

    public String name() {
        return name;
    }

    public BlockSetType setType() {
        return setType;
    }

    /** Every registered type, in registration order. */
    public static Collection<WoodType> values() {
        return KNOWN.values();
    }
}
