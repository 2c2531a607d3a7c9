// Stand-in for Minecraft's AbstractContainerMenu: written from this mod's calls, not the real implementation.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    public final int f_38840_;
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() {
        return this.menuType;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = this.f_38839_.size();
        this.f_38839_.add(slot);
        return slot;
    }

    public void m_6199_(Container container) {
        m_38946_();
    }

    /** Sends slot changes to the client; the stand-in has nothing to send. */
    public void m_38946_() {
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /** Valid while the block at the menu's position is still the given block and the player is within 8 blocks. */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        // Unlike Minecraft, which measures to the block's centre, this compares block positions.
        return access.m_6721_((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20183_().m_123331_(pos) <= 64.0D).orElse(true);
    }

    /**
     * Unlike Minecraft, closing the menu does not hand back the carried stack.
     */
    public void m_6877_(Player player) {
    }

    /** Hands every stack of the container back to the player, dropping what does not fit. */
    protected void m_150411_(Player player, Container container) {
        // Unlike Minecraft, no check for a dead or disconnected player.
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8016_(i);
            if (stack.m_41619_()) {
                continue;
            }
            player.m_150109_().m_36054_(stack);
            if (!stack.m_41619_()) {
                player.m_36176_(stack, false);
            }
        }
    }

    /**
     * Moves the stack into the slots [start, end): first merging into equal stacks, then into empty
     * slots, from the end backwards when reverse is set. Returns true if anything moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41741_() > 1) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = this.f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack target = slot.m_7993_();
                if (!target.m_41619_() && ItemStack.m_150942_(stack, target)) {
                    int max = slot.m_5866_(target);
                    int add = Math.min(stack.m_41613_(), max - target.m_41613_());
                    if (add > 0) {
                        target.m_41769_(add);
                        stack.m_41774_(add);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        // Unlike Minecraft, which stops after the first empty slot, this keeps filling empty
        // slots.
        for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
            Slot slot = this.f_38839_.get(reverse ? end - 1 - n : start + n);
            if (!slot.m_7993_().m_41619_() || !slot.m_5857_(stack)) {
                continue;
            }
            int count = Math.min(stack.m_41613_(), slot.m_5866_(stack));
            ItemStack placed = stack.m_41777_();
            placed.m_41764_(count);
            stack.m_41774_(count);
            slot.m_5852_(placed);
            moved = true;
        }
        return moved;
    }
}
