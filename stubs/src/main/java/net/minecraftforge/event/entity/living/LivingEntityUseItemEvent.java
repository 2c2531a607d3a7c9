// Stand-in for Forge's LivingEntityUseItemEvent: written from this mod's calls, not the real implementation.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public abstract class LivingEntityUseItemEvent extends LivingEvent {
    private final ItemStack item;

    protected LivingEntityUseItemEvent(LivingEntity entity, ItemStack item) {
        super(entity);
        this.item = item;
    }

    /** The stack that was being used (a copy taken before it was consumed). */
    public ItemStack getItem() {
        return item;
    }

    /** Posted when an entity finishes using an item (eating, drinking); the result stack replaces the used one. */
    public static class Finish extends LivingEntityUseItemEvent {
        private final ItemStack result;

        /**
         * Duration is dropped and the result cannot be replaced; Forge keeps both.
         */
        public Finish(LivingEntity entity, ItemStack item, int duration, ItemStack result) {
            super(entity, item);
            this.result = result;
        }

        public ItemStack getResultStack() {
            return result;
        }
    }
}
