// Stand-in for Minecraft's NonNullList: written from this mod's calls, not the real implementation.
package net.minecraft.core;

import java.util.ArrayList;

/**
 * This list takes null and can always grow; the game's list rejects null, and its sized form
 * cannot grow.
 */
public class NonNullList<E> extends ArrayList<E> {
    public static <E> NonNullList<E> m_122779_() {
        return new NonNullList<>();
    }

    public static <E> NonNullList<E> m_122780_(int size, E fill) {
        NonNullList<E> list = new NonNullList<>();
        for (int i = 0; i < size; i++) {
            list.add(fill);
        }
        return list;
    }
}
