// Stand-in for Minecraft's Potion: written from this mod's calls, not the real implementation.
package net.minecraft.world.item.alchemy;

/**
 * Holds no effects, unlike the game's Potion, which carries a list of them.
 */
public class Potion {
}
