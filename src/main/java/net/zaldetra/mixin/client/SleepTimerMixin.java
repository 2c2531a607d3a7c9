package net.zaldetra.mixin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.InBedChatScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Removes the client-side sleep darkness by forcing getSleepTimer() to
 * return 0 for the local player while the in-bed screen is open.
 */
@Mixin(Player.class)
public abstract class SleepTimerMixin {

    /**
     * require = 0 lets the mixin apply with no injection if the target method is absent, instead
     * of failing.
     */
    @Inject(method = "getSleepTimer()I",
            at = @At("HEAD"),
            cancellable = true,
            require = 0)
    private void bmc$removeClientSleepDarkness(CallbackInfoReturnable<Integer> cir) {
        // Only alter the local player - server-side sleep math runs on
        // server-side Player instances which aren't LocalPlayer.
        if (!((Object) this instanceof LocalPlayer)) return;
        Minecraft minecraft = Minecraft.m_91087_();
        // Only while the in-bed screen is open; after it closes the real timer is returned again.
        if (minecraft.f_91080_ instanceof InBedChatScreen) {
            cir.setReturnValue(0);
        }
    }
}
