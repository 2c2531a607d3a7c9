/*
 * Holds the mod's FoodProperties constants, each built once at class load with a nutrition int, a
 * saturation float and optional effects; the private constructor keeps the class from being
 * instantiated.
 */
package net.zaldetra.items;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;

public class ModFoods {

    private ModFoods() {
    }

    /**
     * Effect durations are written as seconds * 20 ticks, so this one lasts 80 ticks at amplifier
     * 0. Its chance of 1.0F means it applies every time the food is eaten.
     */
    public static final FoodProperties RAW_SQUID = new FoodProperties.Builder()
            .m_38760_(2)
            .m_38758_(0.2F)
            .effect(() -> new MobEffectInstance(MobEffects.f_19604_, 4 * 20, 0), 1.0F)
            .m_38767_();

    public static final FoodProperties COOKED_SQUID = new FoodProperties.Builder()
            .m_38760_(5)
            .m_38758_(0.6F)
            .m_38767_();

    /**
     * 5 * 20 gives 100 ticks of its effect, again at chance 1.0F.
     */
    public static final FoodProperties GLOW_SQUID = new FoodProperties.Builder()
            .m_38760_(2)
            .m_38758_(0.25F)
            .effect(() -> new MobEffectInstance(MobEffects.f_19619_, 5 * 20, 0), 1.0F)
            .m_38767_();

    /**
     * This uses the same effect as RAW_SQUID but lasts 10 * 20 = 200 ticks, two and a half times
     * as long.
     */
    public static final FoodProperties BAT_WING = new FoodProperties.Builder()
            .m_38760_(2)
            .m_38758_(0.25F)
            .effect(() -> new MobEffectInstance(MobEffects.f_19604_, 10 * 20, 0), 1.0F)
            .m_38767_();

    /**
     * Unlike the others, this one adds no effect and calls m_38765_ before building.
     */
    public static final FoodProperties COCONUT_SLICE = new FoodProperties.Builder()
            .m_38760_(4)
            .m_38758_(0.5F)
            .m_38765_()
            .m_38767_();
}
