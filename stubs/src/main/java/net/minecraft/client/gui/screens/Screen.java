// Stand-in for Minecraft's Screen: written from this mod's calls, not the real implementation.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;

public abstract class Screen implements Renderable {
    protected final Component f_96539_;
    public Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    private final List<Renderable> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** True while a shift key is held on the current client. */
    public static boolean m_96638_() {
        Minecraft mc = Minecraft.m_91087_();
        // Reads the keys set by setKeyDown, not the keyboard as the game does.
        return mc != null && (mc.isKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT) || mc.isKeyDown(GLFW.GLFW_KEY_RIGHT_SHIFT));
    }

    /** Opens the screen at the given size: stores client and size, clears widgets and runs init. */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_169413_();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected void m_169413_() {
        widgets.clear();
    }

    protected <T extends Renderable> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable widget : widgets) widget.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    protected void m_280273_(GuiGraphics guiGraphics) {
        // One flat colour; in a level the game draws a gradient ending at 0xD0101010.
        guiGraphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    /** Escape closes the screen; other keys are not handled. */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            onClose();
            return true;
        }
        return false;
    }

    public boolean m_5534_(char codePoint, int modifiers) {
        return false;
    }

    // Plain helpers for the client and tests.
    public Component getTitle() { return f_96539_; }
    public List<Renderable> getWidgets() { return widgets; }

    public void onClose() {
        if (f_96541_ != null) f_96541_.m_91152_(null);
    }

    public void removed() {
    }

    /** Passes a click to the buttons; the first that takes it ends the search. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (Renderable widget : List.copyOf(widgets)) {
            if (widget instanceof Button b && b.mouseClicked(mouseX, mouseY, button)) return true;
        }
        return false;
    }
}
