// Stand-in for Minecraft's SimpleContainer: written from this mod's calls, not the real implementation.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final List<ItemStack> items;

    public SimpleContainer(int size) {
        this.items = new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_));
    }

    public SimpleContainer(ItemStack... stacks) {
        this.items = new ArrayList<>(Arrays.asList(stacks));
    }

    @Override
    public int m_6643_() {
        return this.items.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < this.items.size() ? this.items.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = m_8020_(slot);
        if (!stack.m_41619_()) {
            this.items.set(slot, ItemStack.f_41583_);
        }
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        this.items.set(slot, stack);
        if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) {
            stack.m_41764_(m_6893_());
        }
        m_6596_();
    }

    /**
     * Does nothing in this stub; Minecraft's SimpleContainer tells its registered listeners that
     * the contents changed.
     */
    @Override
    public void m_6596_() {
    }

    @Override
    public void m_6211_() {
        Collections.fill(this.items, ItemStack.f_41583_);
        m_6596_();
    }
}
