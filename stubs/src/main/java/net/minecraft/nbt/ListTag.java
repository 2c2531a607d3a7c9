// Stand-in for Minecraft's ListTag: written from this mod's calls, not the real implementation.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> items = new ArrayList<>();

    @Override
    public byte getId() {
        return 9;
    }

    /** The id of the element type, 0 while empty. */
    public int getElementId() {
        return items.isEmpty() ? 0 : items.get(0).getId();
    }

    public CompoundTag m_128728_(int index) {
        return index >= 0 && index < items.size() && items.get(index) instanceof CompoundTag compound
            ? compound : new CompoundTag();
    }

    @Override
    public Tag get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * set and add here accept a tag of any type. The game's ListTag throws
     * UnsupportedOperationException for a type unlike the list's.
     */
    @Override
    public Tag set(int index, Tag tag) {
        return items.set(index, tag);
    }

    @Override
    public void add(int index, Tag tag) {
        items.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        return items.remove(index);
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : items) {
            copy.items.add(tag.m_6426_());
        }
        return copy;
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
