// Stand-in for Forge's VanillaGuiOverlay: written from this mod's calls, not the real implementation.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/**
 * Only ten of Forge's vanilla overlays are listed here; Forge's enum has more.
 */
public enum VanillaGuiOverlay {
    VIGNETTE("vignette"),
    SLEEP_FADE("sleep_fade"),
    HOTBAR("hotbar"),
    CROSSHAIR("crosshair"),
    PLAYER_HEALTH("player_health"),
    FOOD_LEVEL("food_level"),
    EXPERIENCE_BAR("experience_bar"),
    ITEM_NAME("item_name"),
    CHAT_PANEL("chat_panel"),
    PLAYER_LIST("player_list");

    private final NamedGuiOverlay type;

    VanillaGuiOverlay(String path) {
        this.type = new NamedGuiOverlay(new ResourceLocation("minecraft", path));
    }

    public NamedGuiOverlay type() { return type; }

    public ResourceLocation id() { return type.id(); }
}
