/*
 * Handles a server-side main-hand right click on a chest block when both hands hold
 * Items.f_42748_. Each guard in onRightClickChest returns early on failure, so the default
 * interaction runs. When all guards pass, it cancels the event and has createShulkerBoxFromChest
 * copy the chest's stacks into a new item's NBT. It then works on the chest and its block and
 * gives the new stack to the player.
 */
package net.zaldetra.event.quality_of_life;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "bmc",
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class ShulkerChestCraftEvents {

    /**
     * HIGHEST priority lets this handler cancel the event before lower-priority listeners act on
     * it.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickChest(PlayerInteractEvent.RightClickBlock event) {
        // Client-side events return here, so the conversion and every item change happen only on
        // the server.
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        // The event fires once per hand, and keeping only the main-hand pass stops a second
        // conversion on the off-hand pass.
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        Player player = event.getEntity();
        if (player == null || player.m_5833_()) {
            return;
        }

        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();

        // Either hand holding anything else leaves the click alone.
        if (!mainHand.m_150930_(Items.f_42748_) || !offHand.m_150930_(Items.f_42748_)) {
            return;
        }

        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);

        if (!(state.m_60734_() instanceof ChestBlock)) {
            return;
        }

        // Checking the block entity as well as the block skips a chest block whose block entity is
        // absent or of another type.
        if (!(level.m_7702_(pos) instanceof ChestBlockEntity chestBlockEntity)) {
            return;
        }

        // A player who may not build here, or a locked chest, leaves the click to the normal chest
        // handling.
        if (!player.m_36204_(pos.m_121945_(event.getFace()), event.getFace(), mainHand) || !chestBlockEntity.m_7525_(player)) {
            return;
        }

        // Cancelling with SUCCESS stops the normal chest handling and reports the click as
        // handled.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);

        // The slots are read here, before the following calls act on the chest and its block.
        ItemStack shulkerBox = createShulkerBoxFromChest(chestBlockEntity);

        chestBlockEntity.m_6211_();
        chestBlockEntity.m_6596_();
        level.m_7471_(pos, false);

        // When f_35937_ is set, both held stacks are left as they are; otherwise m_41774_ is
        // called with 1 on each.
        if (!player.m_150110_().f_35937_) {
            mainHand.m_41774_(1);
            offHand.m_41774_(1);
        }

        // If m_36054_ rejects the new stack, it goes to Containers.m_18992_ at the player's
        // position instead.
        if (!player.m_150109_().m_36054_(shulkerBox)) {
            net.minecraft.world.Containers.m_18992_(level,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(), shulkerBox);
        }

        level.m_5594_(null, pos, SoundEvents.f_12409_,
                SoundSource.BLOCKS, 1.0f, 1.0f);
        player.m_21011_(InteractionHand.MAIN_HAND, true);
    }

    // Stores the chest's non-empty slots in the shulker box item's block entity tag
    private static ItemStack createShulkerBoxFromChest(ChestBlockEntity chestBlockEntity) {
        ItemStack shulkerBox = new ItemStack(Items.f_42265_);

        net.minecraft.nbt.ListTag itemsList = new net.minecraft.nbt.ListTag();

        // Empty slots are skipped, so stacks in slots 0 and 5 give a two-entry list with Slot
        // values 0 and 5.
        for (int i = 0; i < chestBlockEntity.m_6643_(); i++) {
            ItemStack stack = chestBlockEntity.m_8020_(i);
            if (!stack.m_41619_()) {
                net.minecraft.nbt.CompoundTag itemTag = new net.minecraft.nbt.CompoundTag();
                itemTag.m_128344_("Slot", (byte) i);
                stack.m_41739_(itemTag);
                itemsList.add(itemTag);
            }
        }

        // A chest with no stacks adds no BlockEntityTag, so the returned item carries no stored
        // contents.
        if (!itemsList.isEmpty()) {
            net.minecraft.nbt.CompoundTag blockEntityTag = new net.minecraft.nbt.CompoundTag();
            blockEntityTag.m_128365_("Items", itemsList);
            shulkerBox.m_41784_().m_128365_("BlockEntityTag", blockEntityTag);
        }

        return shulkerBox;
    }
}
