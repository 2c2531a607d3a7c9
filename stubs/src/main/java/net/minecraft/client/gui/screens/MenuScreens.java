// Stand-in for Minecraft's MenuScreens: written from this mod's calls, not the real implementation.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** Screen factory per menu type. */
public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> FACTORIES = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type,
                                                                                      ScreenConstructor<M, U> factory) {
        if (FACTORIES.containsKey(type)) throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
        FACTORIES.put(type, factory);
    }

    // Plain helpers for the host and tests.
    public static ScreenConstructor<?, ?> getFactory(MenuType<?> type) {
        return FACTORIES.get(type);
    }

    /** Builds the screen registered for the menu type, or returns null when none is registered. */
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> Screen create(MenuType<?> type, M menu, Inventory inventory, Component title) {
        ScreenConstructor<M, ?> factory = (ScreenConstructor<M, ?>) FACTORIES.get(type);
        // Returns the screen without opening it, unlike the game, which opens it.
        return factory == null ? null : factory.m_96214_(menu, inventory, title);
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U m_96214_(T menu, Inventory inventory, Component title);
    }
}
