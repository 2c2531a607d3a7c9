// Stand-in for Minecraft's CreativeModeTab: written from this mod's calls, not the real implementation.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;

    private CreativeModeTab(Builder builder) {
        this.title = builder.title;
        this.iconGenerator = builder.iconGenerator;
        this.displayItemsGenerator = builder.displayItemsGenerator;
    }

    public static Builder builder() {
        return new Builder();
    }

    // Plain helpers for the host, which builds the tab contents and fires the contents event.
    public Component getTitle() {
        return this.title;
    }

    public ItemStack getIconItem() {
        return this.iconGenerator.get();
    }

    /** Runs the tab's own generator and returns the stacks it puts in. */
    public List<ItemStack> buildContents() {
        List<ItemStack> items = new ArrayList<>();
        // Stacks are collected as given, duplicates and any count included; Minecraft's tab
        // builder throws on a stack added twice or a count other than one.
        this.displayItemsGenerator.m_257865_(new ItemDisplayParameters(), items::add);
        return items;
    }

    public static class Builder {
        private Component title = Component.m_237119_();
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {
        };

        public Builder m_257941_(Component title) {
            this.title = title;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.iconGenerator = icon;
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this);
        }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    /** Where a tab's entries go. */
    @FunctionalInterface
    public interface Output {
        void accept(ItemStack stack);

        default void m_246326_(ItemLike item) {
            accept(new ItemStack(item));
        }
    }

    /**
     * Empty here; Minecraft's parameters carry the enabled features, the operator-tab flag and
     * registry lookups.
     */
    public record ItemDisplayParameters() {
    }
}
