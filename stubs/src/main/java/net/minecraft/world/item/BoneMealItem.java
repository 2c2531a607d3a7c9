// Stand-in for Minecraft's BoneMealItem: written from this mod's calls, not the real implementation.
package net.minecraft.world.item;

public class BoneMealItem extends Item {
    /**
     * Unlike Minecraft, using it on a block does nothing.
     */
    public BoneMealItem(Properties properties) {
        super(properties);
    }
}
