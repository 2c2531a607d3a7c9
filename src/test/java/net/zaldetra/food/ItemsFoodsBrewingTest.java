/*
 * Checks the copper armour and pickaxe durability and defence numbers, the effects of eating the
 * two squid foods, and the brewing recipe keyed on the bat wing. Every check runs against items
 * and registries loaded by the test host. The tests share no state, and the squid test builds its
 * own server and player.
 */
package net.zaldetra.food;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.zaldetra.items.ModItems;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.Test;

/** Copper gear and foods, the bat-wing brew. */
class ItemsFoodsBrewingTest {
    private final Host host = Host.get();

    @Test
    void copperArmourTakesDurabilityAndDefenceFromTheMaterial() {
        // Base durability per slot times copper's multiplier 12; defence from copper's protection map.
        Object[][] pieces = {
                {ModItems.COPPER_HELMET.get(), 11 * 12, 2},
                {ModItems.COPPER_CHESTPLATE.get(), 16 * 12, 4},
                {ModItems.COPPER_LEGGINGS.get(), 15 * 12, 3},
                {ModItems.COPPER_BOOTS.get(), 13 * 12, 2}};
        // Expected durabilities work out to helmet 132, chestplate 192, leggings 180 and boots
        // 156. The item's toString is the failure message, so a mismatch names the piece.
        for (Object[] piece : pieces) {
            ArmorItem armour = (ArmorItem) piece[0];
            ItemStack stack = new ItemStack(armour);
            assertEquals(piece[1], stack.m_41776_(), armour.toString());
            assertEquals(piece[2], armour.getDefense(), armour.toString());
        }
        // Copper tools are stone-tier tools.
        assertEquals(131, new ItemStack(ModItems.COPPER_PICKAXE.get()).m_41776_());
    }

    @Test
    void eatingRawSquidGivesNauseaAndPlainFoodGivesNothing() {
        // A separate server with the player placed through its player list, so the effects counted
        // below start from none.
        ServerLevel level = new MinecraftServer(8L).m_129783_();
        ServerPlayer player = new ServerPlayer(level.m_7654_(), level, "Squideater");
        level.m_7654_().m_6846_().placeNewPlayer(player);

        ItemStack squid = new ItemStack(ModItems.RAW_SQUID.get(), 2);
        // Eating returns the stack left over: 2 squid minus one eaten leaves 1.
        ItemStack left = squid.m_41720_().m_5922_(squid, level, player);
        // The duration is 4 × 20 = 80 ticks and the amplifier is 0, the lowest level.
        MobEffectInstance nausea = player.m_21124_(MobEffects.f_19604_);
        assertEquals(4 * 20, nausea.m_19557_());
        assertEquals(0, nausea.m_19564_());
        assertEquals(1, left.m_41613_());

        // Cooked squid is plain food: eaten up, no further effect.
        ItemStack cooked = new ItemStack(ModItems.COOKED_SQUID.get());
        assertTrue(cooked.m_41720_().m_5922_(cooked, level, player).m_41619_());
        // Still exactly one effect, the one from the raw squid, so the cooked squid added none.
        assertEquals(1, player.m_21220_().size());
    }

    @Test
    void awkwardPotionWithBatWingBrewsNightVisionAndOtherIngredientsDoNot() {
        ItemStack awkward = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43602_);
        // The brewing registry gives the output for a bottle and an ingredient, and an empty stack
        // means no recipe applies.
        ItemStack out = BrewingRecipeRegistry.getOutput(awkward, new ItemStack(ModItems.BAT_WING.get()));
        assertTrue(out.m_150930_(Items.f_42589_));
        // The output keeps the same bottle item and carries Potions.f_43603_.
        assertEquals(Potions.f_43603_, PotionUtils.m_43579_(out));
        assertTrue(BrewingRecipeRegistry.getOutput(awkward, new ItemStack(ModItems.RAW_SQUID.get())).m_41619_());
    }

    @Test
    void batWingLeavesPotionsOtherThanAwkwardAlone() {
        ItemStack water = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43599_);
        // With the water base the bat wing yields an empty stack, so the recipe answers only to
        // the awkward base.
        assertTrue(BrewingRecipeRegistry.getOutput(water, new ItemStack(ModItems.BAT_WING.get())).m_41619_());
    }
}
