package net.zaldetra.mixin.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.InBedChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces the vanilla in-bed sleep screen with only a "Leave Bed" button.
 */
@Mixin(InBedChatScreen.class)
public abstract class InBedChatScreenMixin extends Screen {

    @Unique
    private Button bmc$leaveBedButton;

    protected InBedChatScreenMixin(Component title) {
        super(title);
    }

    /**
     * At the end of init(), remove everything except the Leave Bed button.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void bmc$initOnlyLeaveBedButton(CallbackInfo ci) {
        // Wipe whatever the vanilla init added.
        this.m_169413_();

        bmc$leaveBedButton = Button.m_253074_(
                        Component.m_237115_("multiplayer.stopSleeping"),
                        b -> bmc$leaveBed())
                .m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ - 40, 200, 20)
                .m_253136_();
        // The handler is stored before being added so render can draw it directly; render has no
        // other widgets to fall back on.
        this.m_142416_(bmc$leaveBedButton);
    }

    /**
     * Skip the vanilla render entirely and only draw the button.
     */
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void bmc$renderOnlyLeaveBedButton(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // Null until init has run, so a render call before init draws nothing instead of throwing.
        if (bmc$leaveBedButton != null) {
            bmc$leaveBedButton.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }
        // Cancelling at HEAD skips all vanilla drawing, including the chat box and background, on
        // every frame.
        ci.cancel();
    }

    @Unique
    private void bmc$leaveBed() {
        // With no player there is nothing to wake, so the screen stays open.
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return;
        // The stop-sleeping packet is only sent when a connection exists; the local wake-up and
        // screen close still happen without one.
        if (this.f_96541_.m_91403_() != null) {
            this.f_96541_.m_91403_().m_104955_(
                    new ServerboundPlayerCommandPacket(this.f_96541_.f_91074_,
                            ServerboundPlayerCommandPacket.Action.STOP_SLEEPING));
        }
        // Locally mark the player as awake.
        this.f_96541_.f_91074_.m_6145_(false, true);
        // Clearing the screen right after waking keeps the player from being left on an in-bed
        // screen while awake.
        this.f_96541_.m_91152_(null);
    }

    /**
     * Swallow typed characters; this screen has no text input.
     */
    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        // Returning true marks every character as handled so nothing reaches other input handlers.
        return true;
    }

    /**
     * ESC leaves the bed; every key press is consumed.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape leaves the bed instead of just closing the screen, so the player is never left
        // asleep with no screen.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            bmc$leaveBed();
        }
        return true;
    }
}
