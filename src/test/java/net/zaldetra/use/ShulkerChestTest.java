/*
 * Checks that a shulker shell in each hand turns a chest into a shulker box item holding the
 * chest's items. The chest is removed and one shell is taken from each hand. The box goes into the
 * inventory with the chest's items under BlockEntityTag. The second test lists cases that must
 * leave the chest alone.
 */
package net.zaldetra.use;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import org.junit.jupiter.api.Test;

/** Shulker shells in both hands turn a chest into a shulker box holding its contents. */
class ShulkerChestTest extends UseBase {
    @Test
    void shellsInBothHandsTurnAChestIntoAFilledShulkerBox() {
        level.m_46597_(AT, Blocks.f_50087_.m_49966_());
        ChestBlockEntity chest = (ChestBlockEntity) level.m_7702_(AT);
        // Slots 0 and 20 are filled so the box can be checked for both entries and their slot
        // numbers.
        chest.m_6836_(0, new ItemStack(Items.f_41902_, 5));
        chest.m_6836_(20, new ItemStack(Items.f_41996_, 2));
        ItemStack main = hold(InteractionHand.MAIN_HAND, Items.f_42748_, 2);
        ItemStack off = hold(InteractionHand.OFF_HAND, Items.f_42748_, 1);

        assertTrue(click(AT).isCanceled());
        assertTrue(level.m_8055_(AT).m_60795_());
        // One shell comes from each hand: the main stack goes from 2 to 1 and the single off-hand
        // shell is used up.
        assertEquals(1, main.m_41613_());
        assertTrue(off.m_41619_());
        ItemStack box = player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(Items.f_42265_)).findFirst().orElseThrow();
        ListTag items = box.m_41783_().m_128469_("BlockEntityTag").m_128437_("Items", 10);
        assertEquals(2, items.size());
        // Entries keep their chest slot numbers; the second one read back is slot 20.
        assertEquals(20, items.m_128728_(1).m_128445_("Slot"));
    }

    @Test
    void oneShellAPlayerWhoMayNotBuildOrALockLeaveTheChestAlone() {
        level.m_46597_(AT, Blocks.f_50087_.m_49966_());
        hold(InteractionHand.MAIN_HAND, Items.f_42748_, 2);
        // Shells in the main hand alone are not enough.
        assertFalse(click(AT).isCanceled());

        hold(InteractionHand.OFF_HAND, Items.f_42748_, 1);
        player.m_150110_().f_35938_ = false; // adventure mode
        assertFalse(click(AT).isCanceled());
        // The build flag is restored so the lock alone decides the last case.
        player.m_150110_().f_35938_ = true;
        CompoundTag lock = new CompoundTag();
        lock.m_128359_("Lock", "key");
        // A Lock tag on the chest makes the mod refuse the conversion.
        level.m_7702_(AT).m_142466_(lock);
        assertFalse(click(AT).isCanceled());
        assertTrue(level.m_8055_(AT).m_60713_(Blocks.f_50087_));
    }
}
