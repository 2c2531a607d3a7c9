// Stand-in for Minecraft's ResultContainer: written from this mod's calls, not the real implementation.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

public class ResultContainer extends SimpleContainer {
    public ResultContainer() {
        super(1);
    }
}
