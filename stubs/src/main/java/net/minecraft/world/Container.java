// Stand-in for Minecraft's Container: written from this mod's calls, not the real implementation.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();

    ItemStack m_8020_(int slot);

    /** Takes up to amount items out of the slot and returns them; an emptied slot is cleared. */
    default ItemStack m_7407_(int slot, int amount) {
        // Minecraft leaves removeItem abstract; this stub supplies a default.
        ItemStack stack = m_8020_(slot);
        if (stack.m_41619_() || amount <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack taken = stack.m_41777_();
        taken.m_41764_(Math.min(amount, stack.m_41613_()));
        stack.m_41774_(taken.m_41613_());
        if (stack.m_41619_()) {
            m_6836_(slot, ItemStack.f_41583_);
        }
        m_6596_();
        return taken;
    }

    /** Takes the whole stack out of the slot. */
    ItemStack m_8016_(int slot);

    void m_6836_(int slot, ItemStack stack);

    void m_6596_();

    void m_6211_();

    default int m_6893_() {
        return 64;
    }
}
