// Stand-in for Minecraft's Containers: written from this mod's calls, not the real implementation.
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    /** Drops the stack into the world as an item entity at the given point. */
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        // Minecraft splits and scatters; this stub drops one entity.
        if (!stack.m_41619_()) {
            level.m_7967_(new ItemEntity(level, x, y, z, stack.m_41777_()));
            stack.m_41764_(0);
        }
    }
}
