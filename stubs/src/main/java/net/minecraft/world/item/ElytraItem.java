// Stand-in for Minecraft's ElytraItem: written from this mod's calls, not the real implementation.
package net.minecraft.world.item;

public class ElytraItem extends Item {
    public ElytraItem(Properties properties) {
        super(properties);
    }

    /** Flight works while the elytra has more than one point of durability left. */
    public static boolean m_41140_(ItemStack stack) {
        return stack.m_41773_() < stack.m_41776_() - 1;
    }
}
