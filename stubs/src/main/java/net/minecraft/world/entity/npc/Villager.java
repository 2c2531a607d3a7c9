// Stand-in for Minecraft's Villager: written from this mod's calls, not the real implementation.
package net.minecraft.world.entity.npc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;

/** A villager with a profession; a novice's offers come from two distinct random listings of its profession's level 1 list. */
public class Villager extends AbstractVillager {
    private VillagerProfession profession;
    private List<MerchantOffer> offers;

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    public void setProfession(VillagerProfession profession) {
        this.profession = profession;
        this.offers = null;
    }

    /** The offers, drawn on first request; a listing that gives no offer is left out. */
    public List<MerchantOffer> getOffers() {
        if (offers == null) {
            offers = new ArrayList<>();
            List<VillagerTrades.ItemListing> pool = new ArrayList<>(VillagerTrades.TRADES.getOrDefault(profession, Map.of()).getOrDefault(1, List.of()));
            for (int i = 0; i < 2 && !pool.isEmpty(); i++) {
                MerchantOffer offer = pool.remove(m_217043_().m_188503_(pool.size())).m_213663_(this, m_217043_());
                if (offer != null) {
                    offers.add(offer);
                }
            }
        }
        return offers;
    }
}
