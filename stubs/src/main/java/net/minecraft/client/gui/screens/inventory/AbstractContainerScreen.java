// Stand-in for Minecraft's AbstractContainerScreen: written from this mod's calls, not the real implementation.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97728_;
    protected int f_97729_;
    protected int f_97730_;
    protected int f_97731_;
    protected int f_97735_;
    protected int f_97736_;
    protected final T f_97732_;
    protected final Component f_169604_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = Component.m_237115_("container.inventory");
        this.f_97728_ = 8;
        this.f_97729_ = 6;
        this.f_97730_ = 8;
        this.f_97731_ = this.f_97727_ - 94;
    }

    /** Centres the frame on the screen. */
    @Override
    protected void m_7856_() {
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

    /** Background, widgets, the slots' items, then the two labels at their offsets from the frame origin. */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        for (Slot slot : f_97732_.f_38839_) {
            if (slot.m_6657_()) guiGraphics.m_280480_(slot.m_7993_(), f_97735_ + slot.f_40220_, f_97736_ + slot.f_40221_);
        }
        guiGraphics.drawString(f_96539_.getString(), f_97735_ + f_97728_, f_97736_ + f_97729_, 0xFF404040);
        guiGraphics.drawString(f_169604_.getString(), f_97735_ + f_97730_, f_97736_ + f_97731_, 0xFF404040);
    }

    /** Item tooltips are not drawn by this stand-in. */
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }

    // Plain helpers for tests.
    public T getMenu() { return f_97732_; }
    public int getLeftPos() { return f_97735_; }
    public int getTopPos() { return f_97736_; }
}
