/*
 * Handles a right-click on a block: if the block at the position matches Blocks.f_152476_, the
 * player's m_6144_ is true and the held item has a washed result, the event is canceled. When
 * level.f_46443_ is false, one held item is then swapped for that result, the block's f_153514_
 * level goes down by one, and a sound is played. Results come from getWashedResult, which checks
 * one special case and then a many-to-one table built once in the static block. Items that carry
 * data and appear in isShulkerBox keep a copy of that data.
 */
package net.zaldetra.event.quality_of_life;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CauldronWashEvents {
    /**
     * The static block fills this shared table once during class initialisation, and
     * getWashedResult only reads it afterwards. Keys are the items that can be washed and values
     * are what they become.
     */
    private static final Map<Item, Item> WASH_TO_WHITE = new HashMap<>();

    static {
        // Entries come in twelve runs of fifteen keys, and each run maps to a single value. For
        // example, every key from here through the next fourteen lines resolves to Items.f_41870_.
        add(Items.f_41938_, Items.f_41870_);
        add(Items.f_41934_, Items.f_41870_);
        add(Items.f_41935_, Items.f_41870_);
        add(Items.f_41932_, Items.f_41870_);
        add(Items.f_41877_, Items.f_41870_);
        add(Items.f_41936_, Items.f_41870_);
        add(Items.f_41873_, Items.f_41870_);
        add(Items.f_41878_, Items.f_41870_);
        add(Items.f_41875_, Items.f_41870_);
        add(Items.f_41872_, Items.f_41870_);
        add(Items.f_41871_, Items.f_41870_);
        add(Items.f_41876_, Items.f_41870_);
        add(Items.f_41933_, Items.f_41870_);
        add(Items.f_41937_, Items.f_41870_);
        add(Items.f_41874_, Items.f_41870_);
        add(Items.f_42198_, Items.f_42130_);
        add(Items.f_42141_, Items.f_42130_);
        add(Items.f_42142_, Items.f_42130_);
        add(Items.f_42139_, Items.f_42130_);
        add(Items.f_42137_, Items.f_42130_);
        add(Items.f_42143_, Items.f_42130_);
        add(Items.f_42133_, Items.f_42130_);
        add(Items.f_42138_, Items.f_42130_);
        add(Items.f_42135_, Items.f_42130_);
        add(Items.f_42132_, Items.f_42130_);
        add(Items.f_42131_, Items.f_42130_);
        add(Items.f_42136_, Items.f_42130_);
        add(Items.f_42140_, Items.f_42130_);
        add(Items.f_42197_, Items.f_42130_);
        add(Items.f_42134_, Items.f_42130_);
        add(Items.f_42571_, Items.f_42503_);
        add(Items.f_42514_, Items.f_42503_);
        add(Items.f_42568_, Items.f_42503_);
        add(Items.f_42512_, Items.f_42503_);
        add(Items.f_42510_, Items.f_42503_);
        add(Items.f_42569_, Items.f_42503_);
        add(Items.f_42506_, Items.f_42503_);
        add(Items.f_42511_, Items.f_42503_);
        add(Items.f_42508_, Items.f_42503_);
        add(Items.f_42505_, Items.f_42503_);
        add(Items.f_42504_, Items.f_42503_);
        add(Items.f_42509_, Items.f_42503_);
        add(Items.f_42513_, Items.f_42503_);
        add(Items.f_42570_, Items.f_42503_);
        add(Items.f_42507_, Items.f_42503_);
        add(Items.f_42126_, Items.f_42163_);
        add(Items.f_42122_, Items.f_42163_);
        add(Items.f_42123_, Items.f_42163_);
        add(Items.f_42120_, Items.f_42163_);
        add(Items.f_42118_, Items.f_42163_);
        add(Items.f_42124_, Items.f_42163_);
        add(Items.f_42166_, Items.f_42163_);
        add(Items.f_42119_, Items.f_42163_);
        add(Items.f_42168_, Items.f_42163_);
        add(Items.f_42165_, Items.f_42163_);
        add(Items.f_42164_, Items.f_42163_);
        add(Items.f_42169_, Items.f_42163_);
        add(Items.f_42121_, Items.f_42163_);
        add(Items.f_42125_, Items.f_42163_);
        add(Items.f_42167_, Items.f_42163_);
        add(Items.f_42245_, Items.f_42230_);
        add(Items.f_42241_, Items.f_42230_);
        add(Items.f_42242_, Items.f_42230_);
        add(Items.f_42239_, Items.f_42230_);
        add(Items.f_42237_, Items.f_42230_);
        add(Items.f_42243_, Items.f_42230_);
        add(Items.f_42233_, Items.f_42230_);
        add(Items.f_42238_, Items.f_42230_);
        add(Items.f_42235_, Items.f_42230_);
        add(Items.f_42232_, Items.f_42230_);
        add(Items.f_42231_, Items.f_42230_);
        add(Items.f_42236_, Items.f_42230_);
        add(Items.f_42240_, Items.f_42230_);
        add(Items.f_42244_, Items.f_42230_);
        add(Items.f_42234_, Items.f_42230_);
        add(Items.f_42314_, Items.f_42246_);
        add(Items.f_42310_, Items.f_42246_);
        add(Items.f_42311_, Items.f_42246_);
        add(Items.f_42308_, Items.f_42246_);
        add(Items.f_42306_, Items.f_42246_);
        add(Items.f_42312_, Items.f_42246_);
        add(Items.f_42249_, Items.f_42246_);
        add(Items.f_42307_, Items.f_42246_);
        add(Items.f_42304_, Items.f_42246_);
        add(Items.f_42248_, Items.f_42246_);
        add(Items.f_42247_, Items.f_42246_);
        add(Items.f_42305_, Items.f_42246_);
        add(Items.f_42309_, Items.f_42246_);
        add(Items.f_42313_, Items.f_42246_);
        add(Items.f_42303_, Items.f_42246_);
        add(Items.f_42278_, Items.f_42315_);
        add(Items.f_42326_, Items.f_42315_);
        add(Items.f_42327_, Items.f_42315_);
        add(Items.f_42324_, Items.f_42315_);
        add(Items.f_42322_, Items.f_42315_);
        add(Items.f_42328_, Items.f_42315_);
        add(Items.f_42318_, Items.f_42315_);
        add(Items.f_42323_, Items.f_42315_);
        add(Items.f_42320_, Items.f_42315_);
        add(Items.f_42317_, Items.f_42315_);
        add(Items.f_42316_, Items.f_42315_);
        add(Items.f_42321_, Items.f_42315_);
        add(Items.f_42325_, Items.f_42315_);
        add(Items.f_42277_, Items.f_42315_);
        add(Items.f_42319_, Items.f_42315_);
        add(Items.f_42175_, Items.f_42212_);
        add(Items.f_42171_, Items.f_42212_);
        add(Items.f_42172_, Items.f_42212_);
        add(Items.f_42221_, Items.f_42212_);
        add(Items.f_42219_, Items.f_42212_);
        add(Items.f_42173_, Items.f_42212_);
        add(Items.f_42215_, Items.f_42212_);
        add(Items.f_42220_, Items.f_42212_);
        add(Items.f_42217_, Items.f_42212_);
        add(Items.f_42214_, Items.f_42212_);
        add(Items.f_42213_, Items.f_42212_);
        add(Items.f_42218_, Items.f_42212_);
        add(Items.f_42222_, Items.f_42212_);
        add(Items.f_42174_, Items.f_42212_);
        add(Items.f_42216_, Items.f_42212_);
        add(Items.f_42191_, Items.f_42176_);
        add(Items.f_42187_, Items.f_42176_);
        add(Items.f_42188_, Items.f_42176_);
        add(Items.f_42185_, Items.f_42176_);
        add(Items.f_42183_, Items.f_42176_);
        add(Items.f_42189_, Items.f_42176_);
        add(Items.f_42179_, Items.f_42176_);
        add(Items.f_42184_, Items.f_42176_);
        add(Items.f_42181_, Items.f_42176_);
        add(Items.f_42178_, Items.f_42176_);
        add(Items.f_42177_, Items.f_42176_);
        add(Items.f_42182_, Items.f_42176_);
        add(Items.f_42186_, Items.f_42176_);
        add(Items.f_42190_, Items.f_42176_);
        add(Items.f_42180_, Items.f_42176_);
        add(Items.f_42728_, Items.f_42660_);
        add(Items.f_42671_, Items.f_42660_);
        add(Items.f_42672_, Items.f_42660_);
        add(Items.f_42669_, Items.f_42660_);
        add(Items.f_42667_, Items.f_42660_);
        add(Items.f_42673_, Items.f_42660_);
        add(Items.f_42663_, Items.f_42660_);
        add(Items.f_42668_, Items.f_42660_);
        add(Items.f_42665_, Items.f_42660_);
        add(Items.f_42662_, Items.f_42660_);
        add(Items.f_42661_, Items.f_42660_);
        add(Items.f_42666_, Items.f_42660_);
        add(Items.f_42670_, Items.f_42660_);
        add(Items.f_42727_, Items.f_42660_);
        add(Items.f_42664_, Items.f_42660_);
        add(Items.f_151082_, Items.f_151066_);
        add(Items.f_151077_, Items.f_151066_);
        add(Items.f_151078_, Items.f_151066_);
        add(Items.f_151075_, Items.f_151066_);
        add(Items.f_151073_, Items.f_151066_);
        add(Items.f_151080_, Items.f_151066_);
        add(Items.f_151069_, Items.f_151066_);
        add(Items.f_151074_, Items.f_151066_);
        add(Items.f_151071_, Items.f_151066_);
        add(Items.f_151068_, Items.f_151066_);
        add(Items.f_151067_, Items.f_151066_);
        add(Items.f_151072_, Items.f_151066_);
        add(Items.f_151076_, Items.f_151066_);
        add(Items.f_151081_, Items.f_151066_);
        add(Items.f_151070_, Items.f_151066_);
        // This run's fifteen keys are exactly the items isShulkerBox tests, so adding or removing
        // one here needs the same change there.
        add(Items.f_42229_, Items.f_42266_);
        add(Items.f_42225_, Items.f_42266_);
        add(Items.f_42226_, Items.f_42266_);
        add(Items.f_42275_, Items.f_42266_);
        add(Items.f_42273_, Items.f_42266_);
        add(Items.f_42227_, Items.f_42266_);
        add(Items.f_42269_, Items.f_42266_);
        add(Items.f_42274_, Items.f_42266_);
        add(Items.f_42271_, Items.f_42266_);
        add(Items.f_42268_, Items.f_42266_);
        add(Items.f_42267_, Items.f_42266_);
        add(Items.f_42272_, Items.f_42266_);
        add(Items.f_42224_, Items.f_42266_);
        add(Items.f_42228_, Items.f_42266_);
        add(Items.f_42270_, Items.f_42266_);
    }

    /**
     * HashMap.put overwrites silently, so if a key were registered twice only the later value
     * would be kept.
     */
    private static void add(Item colored, Item white) {
        WASH_TO_WHITE.put(colored, white);
    }

    /**
     * The order of checks matters: every early return happens before setCanceled, so clicks that
     * don't qualify leave the event untouched for other handlers.
     */
    @SubscribeEvent
    public static void onRightClickCauldron(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState cauldronState = level.m_8055_(pos);
        // Checking the block comes first because it needs no player or item data, so most clicks
        // stop here.
        if (!cauldronState.m_60713_(Blocks.f_152476_)) {
            return;
        }

        Player player = event.getEntity();

        // When m_6144_ is false the handler returns without canceling, so the same click without
        // that state goes through its usual handling.
        if (!player.m_6144_()) {
            return;
        }

        // The hand comes from the event, so the item is taken from and put back into whichever
        // hand fired this call.
        InteractionHand hand = event.getHand();
        ItemStack heldStack = player.m_21120_(hand);
        if (heldStack.m_41619_()) {
            return;
        }

        // The result is worked out before canceling, so held items with no entry (e.g. one missing
        // from the table) never block the interaction.
        ItemStack resultStack = getWashedResult(heldStack);
        if (resultStack.m_41619_()) {
            return;
        }

        // Canceling and setting the result happen before the f_46443_ check, so both values of
        // f_46443_ see the event consumed. Only the false branch below changes items and blocks.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.m_19078_(level.f_46443_));

        if (level.f_46443_) {
            return;
        }

        // Each successful wash takes one held item and one level of the cauldron, so a stack of 16
        // needs up to 16 clicks and as many levels.
        replaceOneItem(player, hand, heldStack, resultStack);
        lowerCauldronWater(level, pos, cauldronState);

        level.m_5594_(null, pos, SoundEvents.f_11917_, SoundSource.BLOCKS, 0.8F, 1.2F);
    }

    /**
     * The result is a new stack built from the mapped Item (count one by the ItemStack(Item)
     * constructor), not a change to the input. For an item that has no entry and isn't f_42573_,
     * the method returns ItemStack.f_41583_, and the caller stops on that when m_41619_ is true of
     * it.
     */
    private static ItemStack getWashedResult(ItemStack input) {
        Item inputItem = input.m_41720_();

        // This pair is handled before the table lookup, so it never goes through the data copy
        // below, even if the input has data.
        if (inputItem == Items.f_42573_) {
            return new ItemStack(Items.f_42676_);
        }

        Item whiteItem = WASH_TO_WHITE.get(inputItem);
        if (whiteItem == null) {
            return ItemStack.f_41583_;
        }

        // The fresh stack starts with no data; only the shulker branch below carries anything
        // over.
        ItemStack result = new ItemStack(whiteItem);

        // Shulker boxes keep their stored data when washed
        if (isShulkerBox(inputItem) && input.m_41782_()) {
            // The copied value is the result of m_6426_ on the input's tag rather than the tag
            // object itself, so the new stack gets its own value.
            result.m_41751_(input.m_41783_().m_6426_());
        }

        return result;
    }

    /**
     * The test lists the same fifteen items that the static block maps to Items.f_42266_. Any
     * other input with data gets a result that has none.
     */
    private static boolean isShulkerBox(Item item) {
        return item == Items.f_42229_
                || item == Items.f_42225_
                || item == Items.f_42226_
                || item == Items.f_42275_
                || item == Items.f_42273_
                || item == Items.f_42227_
                || item == Items.f_42269_
                || item == Items.f_42274_
                || item == Items.f_42271_
                || item == Items.f_42268_
                || item == Items.f_42267_
                || item == Items.f_42272_
                || item == Items.f_42224_
                || item == Items.f_42228_
                || item == Items.f_42270_;
    }

    /**
     * The held count decides the path. With a count of 1, or when f_35937_ is set, resultStack
     * goes to m_21008_ for the hand. For example, a held count of 16 with f_35937_ set still takes
     * this route.
     */
    private static void replaceOneItem(Player player, InteractionHand hand, ItemStack heldStack, ItemStack resultStack) {
        if (player.m_150110_().f_35937_) {
            player.m_21008_(hand, resultStack);
            return;
        }

        if (heldStack.m_41613_() == 1) {
            player.m_21008_(hand, resultStack);
            return;
        }

        // With more than one held, the held stack stays in the hand and gets m_41774_(1), so a
        // count of 5 leads here and the result has to be placed elsewhere.
        heldStack.m_41774_(1);

        // If m_36054_ returns false for the result, m_36176_ is called with it, so the result is
        // handled even when the inventory call fails.
        if (!player.m_150109_().m_36054_(resultStack)) {
            player.m_36176_(resultStack, false);
        }
    }

    /**
     * The new state is written with flag 3 in both branches. Only the f_153514_ value changes when
     * the level stays above one.
     */
    private static void lowerCauldronWater(Level level, BlockPos pos, BlockState state) {
        int waterLevel = state.m_61143_(LayeredCauldronBlock.f_153514_);

        // A level of 1, or anything lower, replaces the block with the default state of
        // Blocks.f_50256_ rather than dropping to 0. For example, 3 becomes 2, 2 becomes 1, and 1
        // swaps the block.
        if (waterLevel <= 1) {
            level.m_7731_(pos, Blocks.f_50256_.m_49966_(), 3);
            return;
        }

        level.m_7731_(pos, state.m_61124_(LayeredCauldronBlock.f_153514_, waterLevel - 1), 3);
    }
}
