// Stand-in for Minecraft's FireworkRocketItem: written from this mod's calls, not the real implementation.
package net.minecraft.world.item;

public class FireworkRocketItem extends Item {
    /**
     * Unlike Minecraft, use launches no rocket and gives no boost.
     */
    public FireworkRocketItem(Properties properties) {
        super(properties);
    }
}
