package net.zaldetra.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.zaldetra.menu.FletchingTableMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Client screen for FletchingTableMenu. The whole frame is one texture drawn from its top-left
 * corner at the panel size set in the constructor.
 */
public class FletchingTableScreen extends AbstractContainerScreen<FletchingTableMenu> {
    private static final ResourceLocation TEXTURE =
        new ResourceLocation("bmc", "textures/gui/fletching_table.png");

    public FletchingTableScreen(FletchingTableMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Panel size is 176 by 166 pixels. The background draw reuses these two fields as the
        // source width and height, so changing them also changes how much of the texture is
        // copied.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        this.f_97728_ = 8;
        this.f_97729_ = 6;
        this.f_97730_ = 8;
        // The inventory label sits 72 pixels below the frame top, which leaves room for the
        // fletching slots above it.
        this.f_97731_ = 72;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderTexture(0, TEXTURE);
        // Frame origin on screen. renderGhostItem adds its offsets to these same two fields, so
        // ghosts and the background stay aligned.
        int x = this.f_97735_;
        int y = this.f_97736_;

        guiGraphics.m_280218_(TEXTURE,
            x, y,            // dest x,y
            0, 0,            // src u,v
            this.f_97726_,   // imageWidth
            this.f_97727_    // imageHeight
        );
    }

    /**
     * Renderiza un ghost (visual) del ítem en (x,y) relativos al frame GUI,
     * pero solo si la slot correspondiente está vacía.
     *
     * @param menuSlotIndex índice absoluto de la slot en containerMenu.slots
     * @param x             posición X relativa al frame del GUI
     * @param y             posición Y relativa al frame del GUI
     * @param stack         ghost ItemStack a dibujar
     */
    private void renderGhostItem(GuiGraphics guiGraphics,
                                 int menuSlotIndex,
                                 int x, int y,
                                 ItemStack stack
    ) {
        // 1) si la slot NO está vacía, no dibujamos el ghost
        Slot slot = this.f_97732_.f_38839_.get(menuSlotIndex);
        // The ghost is drawn only while the slot is empty. The index counts into the full menu
        // slot list, and an index outside that list throws.
        if (slot.m_6657_()) return;

        // 2) dibujamos el ghost semitransparente usando this.leftPos/this.topPos
        int screenX = this.f_97735_ + x;
        // Example: a frame origin of (100, 40) plus an offset of (44, 35) draws the ghost at (144,
        // 75). The overlay below covers the standard 16 by 16 item cell from that point.
        int screenY = this.f_97736_ + y;

        // icono
        guiGraphics.m_280480_(stack, screenX, screenY);
        // capa translúcida encima del icono
        guiGraphics.m_280509_(screenX, screenY,
            screenX + 16, screenY + 16,
            /*ARGB*/ 0x99FFFFFF);
    }

    /**
     * The order of these three calls matters. The backdrop is drawn first, then the base screen,
     * and the hover layer last, so nothing drawn later covers it.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }
}
