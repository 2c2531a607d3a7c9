// Stand-in for Minecraft's MerchantOffer: written from this mod's calls, not the real implementation.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

/** One villager trade: up to two costs for a result, a use limit, villager xp and price multiplier. */
public class MerchantOffer {
    /**
     * Keeps no use count or demand; the game's offer tracks both.
     */
    private final ItemStack costA;
    private final ItemStack costB;
    private final ItemStack result;
    private final int maxUses;
    private final int xp;
    private final float priceMultiplier;

    public MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.costA = costA;
        this.costB = costB;
        this.result = result;
        this.maxUses = maxUses;
        this.xp = xp;
        this.priceMultiplier = priceMultiplier;
    }

    // Plain getters for the villager stand-ins that show and use the trade.
    public ItemStack getCostA() {
        return this.costA;
    }

    public ItemStack getCostB() {
        return this.costB;
    }

    public ItemStack getResult() {
        return this.result;
    }

    public int getMaxUses() {
        return this.maxUses;
    }

    public int getXp() {
        return this.xp;
    }

    public float getPriceMultiplier() {
        return this.priceMultiplier;
    }
}
