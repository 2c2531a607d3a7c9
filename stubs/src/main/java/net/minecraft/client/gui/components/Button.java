// Stand-in for Minecraft's Button: written from this mod's calls, not the real implementation.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class Button implements Renderable {
    private static final ResourceLocation WIDGETS = new ResourceLocation("minecraft", "textures/gui/widgets.png");

    private final Component message;
    private final OnPress onPress;
    private final int x, y, width, height;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    /** Draws the button frame and its label. */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        int v = isMouseOver(mouseX, mouseY) ? 86 : 66;
        // This stub takes the whole frame from u 0 in one blit, while Minecraft draws the button
        // frame in pieces so that both edges show at any width.
        guiGraphics.m_280218_(WIDGETS, x, y, 0, v, width, height);
        guiGraphics.drawString(message.getString(), x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    // Plain helpers for screens and tests.
    public Component getMessage() { return message; }
    public void onPress() { onPress.m_93750_(this); }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** Presses the button when the left mouse button is clicked over it. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Unlike Minecraft's widgets, there is no check that the button is active or visible, and
        // no click sound plays when it is pressed.
        if (button != 0 || !isMouseOver(mouseX, mouseY)) return false;
        onPress();
        return true;
    }

    public interface OnPress {
        void m_93750_(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width = 150, height = 20;

        public Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button m_253136_() {
            return new Button(x, y, width, height, message, onPress);
        }
    }
}
