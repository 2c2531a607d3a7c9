// Stand-in for Minecraft's Sheets: written from this mod's calls, not the real implementation.
package net.minecraft.client.renderer;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.world.level.block.state.properties.WoodType;

/** Texture sheets; here only the wood types that have sign materials. */
public class Sheets {
    private static final Set<WoodType> SIGN_WOOD_TYPES = new LinkedHashSet<>();

    public static void addWoodType(WoodType woodType) {
        SIGN_WOOD_TYPES.add(woodType);
    }

    public static Set<WoodType> getSignWoodTypes() {
        return SIGN_WOOD_TYPES;
    }
}
