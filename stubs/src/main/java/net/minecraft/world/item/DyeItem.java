// Stand-in for Minecraft's DyeItem: written from this mod's calls, not the real implementation.
package net.minecraft.world.item;

public class DyeItem extends Item {
    private final DyeColor color;

    public DyeItem(DyeColor color, Properties properties) {
        super(properties);
        this.color = color;
    }

    public DyeColor m_41089_() {
        return this.color;
    }
}
