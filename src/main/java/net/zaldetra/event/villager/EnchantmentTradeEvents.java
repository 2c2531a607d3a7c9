/*
 * Adds four extra enchanted-book trades to one villager profession when Forge fires
 * VillagerTradesEvent, and leaves the trades of every other profession alone. Each trade is a
 * ChanceRandomLevelEnchantedBookTrade record added to the level 1 list. The game later calls its
 * m_213663_ with the trader and a RandomSource whenever it builds offers. That call first passes a
 * chance gate, then rolls a level and a base price from the record's ranges, and adds 8 to the
 * price for each level above one.
 */
package net.zaldetra.event.villager;

import net.zaldetra.enchantment.ModEnchantments;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EnchantmentTradeEvents {

    /**
     * This handler is registered on the Forge bus through the class annotation, so the method must
     * stay static.
     */
    @SubscribeEvent
    public static void onVillagerTrades(VillagerTradesEvent event) {
        // The profession is compared by reference with ==, so only that exact registered instance
        // gets these trades.
        if (event.getType() != VillagerProfession.f_35594_) {
            return;
        }

        // Custom book offers appended to the level 1 trade list.
        event.getTrades().get(1)
                .add(new ChanceRandomLevelEnchantedBookTrade(ModEnchantments.AUTO_SMELTING.get(), 1, 1, 10, 15, 8, 8, 0.25f));
        event.getTrades().get(1)
                .add(new ChanceRandomLevelEnchantedBookTrade(ModEnchantments.VEINMINER.get(), 1, 1, 15, 20, 8, 12, 0.20f));
        // CAPACITY is the only entry whose level range goes past 1, so it is the only one that can
        // pay the per-level price penalty. The other entries always cost just their rolled base
        // price.
        event.getTrades().get(1)
                .add(new ChanceRandomLevelEnchantedBookTrade(ModEnchantments.CAPACITY.get(), 1, 3, 12, 28, 8, 10, 0.20f));
        event.getTrades().get(1)
                .add(new ChanceRandomLevelEnchantedBookTrade(ModEnchantments.TIMBER.get(), 1, 1, 18, 28, 8, 12, 0.20f));
    }

    /**
     * The arguments run in this order: enchantment, level range, price range, maxUses, villagerXp,
     * and then the chance that this listing yields an offer at all.
     */
    private record ChanceRandomLevelEnchantedBookTrade(Enchantment enchantment, int minLevel, int maxLevel,
            int minPrice, int maxPrice, int maxUses, int villagerXp, float chance) implements VillagerTrades.ItemListing {

        @Override
        public MerchantOffer m_213663_(Entity trader, RandomSource random) {
            // Chance gate: if roll fails, this entry is omitted from the merchant offers.
            if (random.m_188501_() > this.chance) {
                return null;
            }

            int rolledLevel = Mth.m_216271_(random, this.minLevel, this.maxLevel);
            int basePrice = Mth.m_216271_(random, this.minPrice, this.maxPrice);
            // Each level above the first adds 8 to the price. For CAPACITY rolling level 3 with a
            // base of 20, the penalty is (3 - 1) * 8 = 16, so emeraldCost is 36.
            int higherLevelPricePenalty = (rolledLevel - 1) * 8;
            int emeraldCost = basePrice + higherLevelPricePenalty;

            ItemStack offerBook = EnchantedBookItem.m_41161_(new EnchantmentInstance(this.enchantment, rolledLevel));

            // The offer costs emeraldCost of Items.f_42616_ plus one Items.f_42517_. Its last
            // argument is a fixed 0.20f rather than a record field, so every book shares that
            // value.
            return new MerchantOffer(
                    new ItemStack(Items.f_42616_, emeraldCost),
                    new ItemStack(Items.f_42517_),
                    offerBook,
                    this.maxUses,
                    this.villagerXp,
                    0.20f
            );
        }
    }
}
