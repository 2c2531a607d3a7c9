// Stand-in for Minecraft's MenuProvider: written from this mod's calls, not the real implementation.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

/** Builds a menu for a player and names the screen that shows it. */
public interface MenuProvider extends MenuConstructor {
    Component m_5446_();
}
