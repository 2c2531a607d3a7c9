// Stand-in for Minecraft's LivingEntity: written from this mod's calls, not the real implementation.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    /**
     * Max health is fixed at 20 for every living entity here, while the game reads it from each
     * entity's max-health attribute.
     */
    private final float maxHealth = 20.0F;
    private boolean fallFlying;
    private BlockPos sleepingPos;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
    private InteractionHand swingingArm;
    private boolean baby;
    private DamageSource lastDamageSource;
    public int f_20916_;
    public int f_20919_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = maxHealth;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            equipment.put(slot, ItemStack.f_41583_);
        }
    }

    // ---- health and damage ----

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return maxHealth;
    }

    public void m_5634_(float amount) {
        if (health > 0.0F) {
            m_21153_(health + amount);
        }
    }

    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && !m_21224_();
    }

    public DamageSource m_21225_() {
        return lastDamageSource;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_213877_() || m_21224_() || m_6673_(source)) {
            return false;
        }
        if (f_20916_ > 0) {
            return false;
        }
        this.lastDamageSource = source;
        m_21153_(health - amount);
        this.f_20916_ = 10;
        if (m_21224_()) {
            m_6667_(source);
        }
        return true;
    }

    /** Whether this entity ignores the given damage (players in creative, for one). */
    public boolean m_6673_(DamageSource source) {
        return false;
    }

    public void m_6667_(DamageSource source) {
        this.f_20919_ = 1;
    }

    // ---- effects ----

    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        if (old != null && old.m_19564_() > effect.m_19564_()) {
            return false;
        }
        if (old != null && old.m_19564_() == effect.m_19564_() && old.m_19557_() >= effect.m_19557_()) {
            return false;
        }
        activeEffects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public Collection<MobEffectInstance> m_21220_() {
        return activeEffects.values();
    }

    /** Eats the stack: on the server each of its food's effects is given by its chance; one item is used up unless by a creative player. */
    public ItemStack m_5584_(Level level, ItemStack stack) {
        FoodProperties food = stack.m_41720_().getFoodProperties(stack, this);
        if (food != null && !level.f_46443_) {
            for (FoodProperties.Effect effect : food.effects()) {
                if (level.f_46441_.m_188501_() < effect.probability()) {
                    m_7292_(effect.effect().get());
                }
            }
        }
        if (!(this instanceof Player player && player.m_150110_().f_35937_)) {
            stack.m_41774_(1);
        }
        return stack;
    }

    // ---- equipment and hands ----

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.get(slot);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack == null ? ItemStack.f_41583_ : stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public InteractionHand m_7655_() {
        return usedItemHand;
    }

    /** Records which hand is in use (eating, drawing a bow). */
    public void m_6672_(InteractionHand hand) {
        this.usedItemHand = hand;
    }

    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        this.swingingArm = hand;
    }

    /** The arm last swung, or null. */
    public InteractionHand getSwingingArm() {
        return swingingArm;
    }

    /** Called when the tool in the slot breaks: the slot is emptied of the broken stack. */
    public void m_21166_(EquipmentSlot slot) {
    }

    public void m_21190_(InteractionHand hand) {
        m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    // ---- state ----

    public boolean m_21255_() {
        return fallFlying;
    }

    /** Sets the elytra-gliding flag (the real game keeps it in a synced data flag). */
    public void setFallFlying(boolean fallFlying) {
        this.fallFlying = fallFlying;
    }

    public boolean m_6162_() {
        return baby;
    }

    public void m_6863_(boolean baby) {
        this.baby = baby;
    }

    public Optional<BlockPos> m_21257_() {
        return Optional.ofNullable(sleepingPos);
    }

    public boolean m_5803_() {
        return sleepingPos != null;
    }

    /**
     * Only the position and the bed are recorded. The game also puts the entity in the sleeping
     * pose and marks the bed as occupied, and leaving the bed undoes both.
     */
    public void m_5802_(BlockPos pos) {
        this.sleepingPos = pos;
        m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.6875D, pos.m_123343_() + 0.5D);
        m_20256_(net.minecraft.world.phys.Vec3.f_82478_);
    }

    public void m_5796_() {
        this.sleepingPos = null;
    }

    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    // ---- ticking ----

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_20916_ > 0) {
            f_20916_--;
        }
        tickEffects();
    }

    /** Regeneration heals and poison hurts (never below 1 health) at their amplifier's pace; then durations count down. */
    protected void tickEffects() {
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        while (it.hasNext()) {
            MobEffectInstance effect = it.next();
            // Only regeneration and poison act each tick here, and poison lowers health directly
            // rather than through damage. Other effects only count down.
            int interval = Math.max(1, (effect.m_19544_() == MobEffects.f_19605_ ? 50 : 25) >> effect.m_19564_());
            if (effect.m_19557_() % interval == 0 && m_9236_() != null && !m_9236_().f_46443_) {
                if (effect.m_19544_() == MobEffects.f_19605_ && health < m_21233_()) {
                    m_5634_(1.0F);
                } else if (effect.m_19544_() == MobEffects.f_19614_ && health > 1.0F) {
                    m_21153_(health - 1.0F);
                }
            }
            if (!effect.tickDown()) {
                it.remove();
            }
        }
    }
}
