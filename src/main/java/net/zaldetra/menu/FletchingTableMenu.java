/*
 * Menu that matches three filtered input slots against recipes of type
 * ModRecipes.FLETCHING_TABLE_TYPE and shows the match in a separate one-slot result container,
 * followed by 27 plus 9 player inventory slots. Every change to the inputs flows through the
 * inputContainer override into m_6199_ and then createResult, which stores the matched recipe in
 * currentRecipe and rewrites the result. Taking the result, by a click or by the crafting loop in
 * m_7648_, plays a sound and calls consumeIngredients. That method decrements the inputs according
 * to the recipe's flags, hands back any return item and rebuilds the result. The slot index
 * constants depend on the order in which the constructor adds slots.
 */
package net.zaldetra.menu;

import java.util.Optional;

import net.zaldetra.recipes.FletchingTableRecipe;
import net.zaldetra.recipes.ModRecipes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class FletchingTableMenu extends AbstractContainerMenu {

    /**
     * Menu slot indices follow the order the constructor adds slots, so adding or reordering slots
     * means updating these. The _END values are exclusive bounds for m_38903_ and the loops, so
     * PLAYER_INV_START to PLAYER_INV_END covers menu slots 4 to 30. FEATHER_SLOT is also used as
     * index 0 of resultContainer, so its value must stay 0.
     */
    private static final int FEATHER_SLOT = 0;
    private static final int STICK_SLOT = 1;
    private static final int FLINT_SLOT = 2;
    private static final int RESULT_SLOT_MENU_INDEX = 3;
    private static final int PLAYER_INV_START = 4;
    private static final int PLAYER_INV_END = 31;
    private static final int HOTBAR_START = 31;
    private static final int HOTBAR_END = 40;

    /**
     * These filters are used by RestrictedSlot to accept items and by moveToAllowedInputSlot to
     * route shift-clicked stacks. STICK_SLOT_ALLOWED includes Items.f_42412_, which createResult
     * and consumeIngredients handle separately.
     */
    private static final Ingredient FEATHER_SLOT_ALLOWED = Ingredient.m_43929_(new ItemLike[]{Items.f_42402_});
    private static final Ingredient STICK_SLOT_ALLOWED = Ingredient.m_43929_(new ItemLike[]{Items.f_42398_, Items.f_42412_});
    private static final Ingredient FLINT_SLOT_ALLOWED = Ingredient.m_43929_(new ItemLike[]{Items.f_42484_, Items.f_42525_, Items.f_42589_, Items.f_42736_, Items.f_42739_});

    private final ContainerLevelAccess access;
    private final Level level;
    private final Player player;
    /**
     * Overriding m_6596_ forwards each change notification to this menu's m_6199_, which rebuilds
     * the result. Without it, edits to the inputs would leave a stale result and a stale
     * currentRecipe.
     */
    private final SimpleContainer inputContainer = new SimpleContainer(3) {
        public void m_6596_() {
            super.m_6596_();
            FletchingTableMenu.this.m_6199_(this);
        }
    };
    private final ResultContainer resultContainer = new ResultContainer();
    /**
     * Holds the recipe found by the last createResult, or null when none matched. The result slot
     * and the shift-click loop read it to decide what to consume.
     */
    private FletchingTableRecipe currentRecipe;

    /**
     * This constructor is the one handed to IForgeMenuType in ModMenuTypes. Its access is built
     * from the player's level and a value read from extraData.
     */
    public FletchingTableMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        this(containerId, playerInventory, ContainerLevelAccess.m_39289_(playerInventory.f_35978_.m_9236_(), extraData.m_130135_()));
    }

    public FletchingTableMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(ModMenuTypes.FLETCHING_TABLE_MENU.get(), containerId);
        this.access = access;
        this.level = playerInventory.f_35978_.m_9236_();
        this.player = playerInventory.f_35978_;

        // Each container index here equals FEATHER_SLOT, STICK_SLOT or FLINT_SLOT, which
        // consumeIngredients and createResult rely on.
        this.m_38897_(new RestrictedSlot(this.inputContainer, 0, 25, 53, FEATHER_SLOT_ALLOWED));
        this.m_38897_(new RestrictedSlot(this.inputContainer, 1, 43, 35, STICK_SLOT_ALLOWED));
        this.m_38897_(new RestrictedSlot(this.inputContainer, 2, 61, 17, FLINT_SLOT_ALLOWED));

        // Its m_5857_ returns false, so nothing can be placed here; the contents only come from
        // createResult.
        this.m_38897_(new Slot(this.resultContainer, 0, 134, 35) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }

            @Override
            public void m_142406_(Player player, ItemStack stack) {
                FletchingTableRecipe recipe = FletchingTableMenu.this.currentRecipe;

                // Ingredients are consumed only when a recipe is cached and stack.m_41619_() is
                // false. The taken stack's count becomes craftedCount, so taking 8 while the stick
                // slot holds Items.f_42412_ removes 8 from that slot.
                if (recipe != null && !stack.m_41619_()) {
                    FletchingTableMenu.this.playCraftSound(player);
                    FletchingTableMenu.this.consumeIngredients(recipe, stack.m_41613_());
                }

                super.m_142406_(player, stack);
            }
        });

        // Row slots map to player inventory indices 9 to 35 (column + row * 9 + 9) at menu indices
        // 4 to 30. The next loop adds inventory indices 0 to 8 as menu indices 31 to 39.
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.m_38897_(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }

        for (int column = 0; column < 9; ++column) {
            this.m_38897_(new Slot(playerInventory, column, 8 + column * 18, 142));
        }

        // Sets currentRecipe and the result from the freshly created input container before any
        // change notification arrives.
        this.createResult();
    }

    @Override
    public void m_6199_(Container container) {
        super.m_6199_(container);

        // Only changes to the inputs trigger a rebuild; notifications from other containers go to
        // super alone.
        if (container == this.inputContainer) {
            this.createResult();
        }
    }

    /**
     * Asks the level's m_7465_() for a recipe matching the current inputs, writes its output into
     * result container index 0, then calls m_38946_. When nothing matches, both currentRecipe and
     * the result are cleared.
     */
    private void createResult() {
        Optional<FletchingTableRecipe> recipeOptional = this.level.m_7465_().m_44015_(ModRecipes.FLETCHING_TABLE_TYPE.get(), this.inputContainer, this.level);

        if (recipeOptional.isEmpty()) {
            this.currentRecipe = null;
            this.resultContainer.m_6836_(FEATHER_SLOT, ItemStack.f_41583_);
            this.m_38946_();
            return;
        }

        this.currentRecipe = recipeOptional.get();

        ItemStack result = this.currentRecipe.m_5874_(this.inputContainer, this.level.m_9598_());

        // Arrows in the stick slot: output matches the arrows supplied, capped by the recipe
        if (this.inputContainer.m_8020_(STICK_SLOT).m_150930_(Items.f_42412_)) {
            int arrowCount = this.inputContainer.m_8020_(STICK_SLOT).m_41613_();
            // Example: 10 items of Items.f_42412_ with getMaxArrowCount() 8 give 8, and 3 give 3.
            // In this case the count from m_5874_ is overridden.
            int outputCount = Math.min(arrowCount, this.currentRecipe.getMaxArrowCount());

            // Reached only when getMaxArrowCount() is 0 or less, since arrowCount comes from a
            // stack that just matched.
            if (outputCount <= 0) {
                result = ItemStack.f_41583_;
            } else {
                result.m_41764_(outputCount);
            }
        }

        this.resultContainer.m_6836_(FEATHER_SLOT, result);
        this.m_38946_();
    }

    /**
     * Runs after one craft with the count that was taken. It removes one from the feather and
     * flint slots when the recipe uses them. The stick slot loses craftedCount when it holds
     * Items.f_42412_ and one otherwise. It ends with createResult so the next result reflects the
     * reduced inputs.
     */
    private void consumeIngredients(FletchingTableRecipe recipe, int craftedCount) {
        // A null recipe or a count of zero or less consumes nothing and also skips the result
        // rebuild.
        if (recipe == null || craftedCount <= 0) {
            return;
        }

        if (recipe.usesFeather()) {
            this.inputContainer.m_7407_(FEATHER_SLOT, 1);
        }

        if (recipe.usesStick()) {
            ItemStack stickStack = this.inputContainer.m_8020_(STICK_SLOT);

            if (stickStack.m_150930_(Items.f_42412_)) {
                this.inputContainer.m_7407_(STICK_SLOT, craftedCount);
            } else {
                this.inputContainer.m_7407_(STICK_SLOT, 1);
            }
        }

        boolean hadReturnItem = recipe.hasReturnItem();

        // Flint is removed before the return item is handled, so a flint slot emptied by this
        // craft can take the return item directly.
        if (recipe.usesFlint()) {
            this.inputContainer.m_7407_(FLINT_SLOT, 1);
        }

        if (hadReturnItem) {
            ItemStack returnStack = recipe.getReturnItem();

            if (!returnStack.m_41619_()) {
                ItemStack flintSlotStack = this.inputContainer.m_8020_(FLINT_SLOT);

                // Otherwise the return item goes to the player inventory via m_36054_. If that
                // returns false, it is passed to m_36176_ instead.
                if (flintSlotStack.m_41619_()) {
                    this.inputContainer.m_6836_(FLINT_SLOT, returnStack);
                } else if (!this.player.m_150109_().m_36054_(returnStack)) {
                    this.player.m_36176_(returnStack, false);
                }
            }
        }

        this.createResult();
    }

    private void playCraftSound(Player player) {
        // The sound plays only when player.m_9236_().m_5776_() is false.
        if (!player.m_9236_().m_5776_()) {
            player.m_9236_().m_5594_(
                    null,
                    player.m_20183_(),
                    SoundEvents.f_12569_,
                    SoundSource.BLOCKS,
                    1.0F,
                    1.0F
            );
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack currentStack = slot.m_7993_();
        ItemStack oldStack = currentStack.m_41777_();

        if (index == RESULT_SLOT_MENU_INDEX) {
            ItemStack totalCrafted = ItemStack.f_41583_;

            // Shift-clicking the result crafts repeatedly until inputs run out or the inventory
            // cannot take a whole result; a result that does not fit whole stops the loop before
            // anything is merged or consumed.
            while (this.currentRecipe != null && !this.resultContainer.m_8020_(FEATHER_SLOT).m_41619_()) {
                FletchingTableRecipe recipe = this.currentRecipe;
                // The merge works on moveStack, a copy, so the result container is untouched here.
                // The next result comes from createResult inside consumeIngredients. The loop ends
                // once that leaves currentRecipe null or the result slot reporting m_41619_().
                ItemStack resultCopy = this.resultContainer.m_8020_(FEATHER_SLOT).m_41777_();
                ItemStack moveStack = resultCopy.m_41777_();

                // fitsInInventory checks the total room before m_38903_ merges in reverse over
                // menu slots 4 to 39.
                if (!this.fitsInInventory(resultCopy) || !this.m_38903_(moveStack, PLAYER_INV_START, HOTBAR_END, true)) {
                    break;
                }

                if (!moveStack.m_41619_()) {
                    break;
                }

                // totalCrafted adds the counts of successive results while m_150942_ reports them
                // as matching. A later result that differs is still crafted but is not added to
                // the returned stack.
                if (totalCrafted.m_41619_()) {
                    totalCrafted = resultCopy.m_41777_();
                } else if (ItemStack.m_150942_(totalCrafted, resultCopy)) {
                    totalCrafted.m_41769_(resultCopy.m_41613_());
                }

                this.playCraftSound(player);
                this.consumeIngredients(recipe, resultCopy.m_41613_());
            }

            slot.m_6654_();
            return totalCrafted;
        }

        // Stacks in the input slots move out to the whole player range, 4 to 39.
        if (index >= FEATHER_SLOT && index <= FLINT_SLOT) {
            if (!this.m_38903_(currentStack, PLAYER_INV_START, HOTBAR_END, false)) {
                return ItemStack.f_41583_;
            }
        } else if (!this.moveToAllowedInputSlot(currentStack)) {
            if (index >= PLAYER_INV_START && index < PLAYER_INV_END) {
                if (!this.m_38903_(currentStack, HOTBAR_START, HOTBAR_END, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (index >= HOTBAR_START && index < HOTBAR_END) {
                if (!this.m_38903_(currentStack, PLAYER_INV_START, PLAYER_INV_END, false)) {
                    return ItemStack.f_41583_;
                }
            } else {
                return ItemStack.f_41583_;
            }
        }

        if (currentStack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }

        // An unchanged count means nothing moved, so ItemStack.f_41583_ is returned; otherwise the
        // copy of the original stack is returned.
        if (currentStack.m_41613_() == oldStack.m_41613_()) {
            return ItemStack.f_41583_;
        }

        return oldStack;
    }

    /**
     * Sums free capacity over menu slots 4 to 39. A slot where m_41619_ is true counts the stack's
     * m_41741_(), a slot that m_150942_ matches counts its remaining space, and other slots count
     * nothing. Example with m_41741_() of 64: for a stack of 8, one matching slot holding 60 and
     * one open slot give 4 + 64 = 68, so it fits.
     */
    private boolean fitsInInventory(ItemStack stack) {
        int room = 0;

        for (int index = PLAYER_INV_START; index < HOTBAR_END; ++index) {
            ItemStack slotStack = this.f_38839_.get(index).m_7993_();

            if (slotStack.m_41619_()) {
                room += stack.m_41741_();
            } else if (ItemStack.m_150942_(slotStack, stack)) {
                room += slotStack.m_41741_() - slotStack.m_41613_();
            }
        }

        return room >= stack.m_41613_();
    }

    /**
     * Tries the feather, stick and flint slots in that order, each as a one-slot range ending at
     * the next index, and only for stacks that slot's filter accepts. A stack that a filter
     * accepts but that cannot be merged falls through to the next filter.
     */
    private boolean moveToAllowedInputSlot(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }

        if (FEATHER_SLOT_ALLOWED.test(stack) && this.m_38903_(stack, FEATHER_SLOT, STICK_SLOT, false)) {
            return true;
        }

        if (STICK_SLOT_ALLOWED.test(stack) && this.m_38903_(stack, STICK_SLOT, FLINT_SLOT, false)) {
            return true;
        }

        if (FLINT_SLOT_ALLOWED.test(stack)) {
            return this.m_38903_(stack, FLINT_SLOT, RESULT_SLOT_MENU_INDEX, false);
        }

        return false;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Delegates to m_38889_ with this menu's access and Blocks.f_50622_.
        return m_38889_(this.access, player, Blocks.f_50622_);
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);

        // Only inputContainer is passed to m_150411_; the result container holds output that is
        // rebuilt from the inputs.
        this.access.m_39292_((level, pos) -> this.m_150411_(player, this.inputContainer));
    }

    /**
     * Used for the three input slots; its m_5857_ accepts only stacks that its Ingredient tests
     * true.
     */
    private static class RestrictedSlot extends Slot {

        private final Ingredient allowedItems;

        public RestrictedSlot(Container container, int slot, int x, int y, Ingredient allowedItems) {
            super(container, slot, x, y);
            this.allowedItems = allowedItems;
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            return this.allowedItems.test(stack);
        }
    }
}
