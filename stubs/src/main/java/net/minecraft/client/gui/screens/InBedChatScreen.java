// Stand-in for Minecraft's InBedChatScreen: written from this mod's calls, not the real implementation.
package net.minecraft.client.gui.screens;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;

/** The screen shown while the player lies in bed: a chat box and a "Leave Bed" button. */
public class InBedChatScreen extends Screen {
    public InBedChatScreen() {
        super(Component.m_237119_());
    }

    @Override
    protected final void m_7856_() {
        init();
    }

    protected void init() {
        m_142416_(Button.m_253074_(Component.m_237115_("multiplayer.stopSleeping"), b -> sendWakeUp())
                .m_252987_(f_96543_ / 2 - 100, f_96544_ - 40, 200, 20).m_253136_());
    }

    @Override
    public final void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        render(guiGraphics, mouseX, mouseY, partialTick);
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Chat input box along the bottom, then the widgets.
        guiGraphics.m_280509_(2, f_96544_ - 14, f_96543_ - 2, f_96544_ - 2, 0x80000000);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            sendWakeUp();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        // Swallows every character, where the game types it into the chat box.
        return true;
    }

    private void sendWakeUp() {
        if (f_96541_ == null || f_96541_.f_91074_ == null || f_96541_.m_91403_() == null) return;
        f_96541_.m_91403_().m_104955_(new ServerboundPlayerCommandPacket(f_96541_.f_91074_,
                ServerboundPlayerCommandPacket.Action.STOP_SLEEPING));
    }
}
