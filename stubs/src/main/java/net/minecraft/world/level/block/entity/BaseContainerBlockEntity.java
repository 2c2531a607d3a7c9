// Stand-in for Minecraft's BaseContainerBlockEntity: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A block entity with a fixed number of item slots, saved under "Items" with a "Slot" byte each, and
 * an optional "Lock" key.
 */
public abstract class BaseContainerBlockEntity extends BlockEntity implements Container {
    protected final List<ItemStack> items = new ArrayList<>();
    private String lockKey = "";

    protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int size) {
        super(type, pos, state);
        for (int i = 0; i < size; i++) {
            items.add(ItemStack.f_41583_);
        }
    }

    public int m_6643_() {
        return items.size();
    }

    public boolean m_7983_() {
        for (ItemStack stack : items) {
            if (!stack.m_41619_()) {
                return false;
            }
        }
        return true;
    }

    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    public ItemStack m_8016_(int slot) {
        ItemStack stack = items.get(slot);
        items.set(slot, ItemStack.f_41583_);
        return stack;
    }

    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        m_6596_();
    }

    public boolean m_6542_(Player player) {
        // Always true here; Minecraft checks that the player is still within range of the block.
        return true;
    }

    /** A locked container opens only while the main hand holds an item named as the key. */
    public boolean m_7525_(Player player) {
        CompoundTag held = player.m_21205_().m_41783_();
        // The key is compared with the raw stored name text, which is JSON; Minecraft compares it
        // with the item's displayed name string and also tells the player the container is locked.
        return lockKey.isEmpty() || (held != null && lockKey.equals(held.m_128469_("display").m_128461_("Name")));
    }

    public void m_6211_() {
        for (int i = 0; i < items.size(); i++) {
            items.set(i, ItemStack.f_41583_);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (!stack.m_41619_()) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.m_128344_("Slot", (byte) i);
                stack.m_41739_(itemTag);
                list.add(itemTag);
            }
        }
        tag.m_128365_("Items", list);
        if (!lockKey.isEmpty()) {
            tag.m_128359_("Lock", lockKey);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        m_6211_();
        lockKey = tag.m_128461_("Lock");
        if (!tag.m_128441_("Items")) {
            return;
        }
        ListTag list = tag.m_128437_("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag itemTag = list.m_128728_(i);
            int slot = itemTag.m_128451_("Slot") & 255;
            if (slot < items.size()) {
                items.set(slot, readStack(itemTag));
            }
        }
    }

    /** Reads a stack written by ItemStack.m_41739_: "id", "Count" and an optional "tag". */
    private static ItemStack readStack(CompoundTag itemTag) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemTag.m_128461_("id")));
        if (item == null) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = new ItemStack(item, itemTag.m_128451_("Count"));
        if (itemTag.m_128441_("tag")) {
            stack.m_41751_(itemTag.m_128469_("tag").m_6426_());
        }
        return stack;
    }
}
