// Stand-in for Minecraft's FlintAndSteelItem: written from this mod's calls, not the real implementation.
package net.minecraft.world.item;

public class FlintAndSteelItem extends Item {
    /**
     * Unlike Minecraft, it lights nothing: using it on a block passes.
     */
    public FlintAndSteelItem(Properties properties) {
        super(properties);
    }
}
