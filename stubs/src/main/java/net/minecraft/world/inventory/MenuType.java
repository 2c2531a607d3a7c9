// Stand-in for Minecraft's MenuType: written from this mod's calls, not the real implementation.
package net.minecraft.world.inventory;

/** The kind of a menu; the mod's menu types are built by Forge's IForgeMenuType.create. */
public class MenuType<T extends AbstractContainerMenu> {
}
