/*
 * Injects at the head of Item's isEdible and getFoodProperties. For Items.f_42546_ alone, each
 * injection sets the return value, which, with cancellable = true, ends the original method with
 * that value. Every other item runs the original code unchanged.
 */
package net.zaldetra.mixin;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public class ItemMixin {

    @Inject(method = "isEdible", at = @At("HEAD"), cancellable = true)
    private void makeGlisteringMelonEdible(CallbackInfoReturnable<Boolean> cir) {
        Item self = (Item) (Object) this;

        if (self == Items.f_42546_) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "getFoodProperties", at = @At("HEAD"), cancellable = true)
    private void addGlisteringMelonFoodProperties(CallbackInfoReturnable<FoodProperties> cir) {
        Item self = (Item) (Object) this;

        if (self == Items.f_42546_) {
            // A new FoodProperties is built on every call, from 6, 2.2F and the builder calls
            // m_38765_ and then m_38767_.
            cir.setReturnValue(
                    new FoodProperties.Builder()
                            .m_38760_(6)
                            .m_38758_(2.2F)
                            .m_38765_()
                            .m_38767_()
            );
        }
    }
}
