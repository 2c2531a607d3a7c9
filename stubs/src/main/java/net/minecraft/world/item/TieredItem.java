// Stand-in for Minecraft's TieredItem: written from this mod's calls, not the real implementation.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Properties properties) {
        super(withDurability(properties, tier.m_6609_()));
        this.tier = tier;
    }

    private static Properties withDurability(Properties properties, int uses) {
        if (properties.maxDamage == 0) {
            properties.maxDamage = uses;
            properties.maxStackSize = 1;
        }
        return properties;
    }

    public Tier m_43314_() {
        return this.tier;
    }
}
