/*
 * An iron-tier pickaxe with fixed attack modifiers whose only added behaviour is its tooltip. The
 * tooltip shows a blank line and a shift hint, and while shift is held it adds a features heading
 * and two bullet lines, with the parent's lines last. The two helpers build lines the same way as
 * those in SandBundleItem but use the smithing_hammer translation keys.
 */
package net.zaldetra.items.tools;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class SmithingHammerItem extends PickaxeItem {

    public static final int ATTACK_DAMAGE_MODIFIER = 3;
    public static final float ATTACK_SPEED_MODIFIER = -3.2F;

    /**
     * Both modifiers go unchanged to the PickaxeItem constructor with Tiers.IRON, and the new
     * Item.Properties carries no extra settings.
     */
    public SmithingHammerItem() {
        super(Tiers.IRON, ATTACK_DAMAGE_MODIFIER, ATTACK_SPEED_MODIFIER, new Item.Properties());
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The leading blank line separates these lines from whatever is already in the list.
        tooltip.add(Component.m_237119_());

        tooltip.add(createShiftInfoLine(Screen.m_96638_()));

        // The extra block shows only while m_96638_ reports shift held at the moment the tooltip
        // is built; otherwise only the hint line appears.
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237119_());

            tooltip.add(
                    Component.m_237115_("tooltip.bmc.smithing_hammer.features")
                            .m_130940_(ChatFormatting.GRAY)
                            .m_7220_(Component.m_237113_(":").m_130940_(ChatFormatting.DARK_GRAY))
            );

            tooltip.add(createFeatureLine("tooltip.bmc.smithing_hammer.repair_anvils"));
            tooltip.add(createFeatureLine("tooltip.bmc.smithing_hammer.hold_iron_offhand"));
        }

        // Parent lines are appended after this class's own lines.
        super.m_7373_(stack, level, tooltip, flag);
    }

    /**
     * The word "shift" is white while shiftDown is true and grey otherwise; the brackets and the
     * translated text stay dark grey.
     */
    private static Component createShiftInfoLine(boolean shiftDown) {
        ChatFormatting shiftColor = shiftDown ? ChatFormatting.WHITE : ChatFormatting.GRAY;

        return Component.m_237115_("tooltip.bmc.smithing_hammer.hold")
                .m_130940_(ChatFormatting.DARK_GRAY)
                .m_7220_(Component.m_237113_(" "))
                .m_7220_(Component.m_237113_("[").m_130940_(ChatFormatting.DARK_GRAY))
                .m_7220_(Component.m_237113_("shift").m_130940_(shiftColor))
                .m_7220_(Component.m_237113_("]").m_130940_(ChatFormatting.DARK_GRAY))
                .m_7220_(Component.m_237113_(" "))
                .m_7220_(
                        Component.m_237115_("tooltip.bmc.smithing_hammer.for_more_summary")
                                .m_130940_(ChatFormatting.DARK_GRAY)
                );
    }

    /**
     * Each feature line gets a two-space indent and a dark grey bullet before its translated text,
     * one call per line.
     */
    private static Component createFeatureLine(String translationKey) {
        return Component.m_237113_("  ")
                .m_7220_(Component.m_237113_("•").m_130940_(ChatFormatting.DARK_GRAY))
                .m_7220_(Component.m_237113_(" "))
                .m_7220_(
                        Component.m_237115_(translationKey)
                                .m_130940_(ChatFormatting.DARK_GRAY)
                );
    }
}
