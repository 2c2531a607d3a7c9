// Stand-in for Minecraft's AxeItem: written from this mod's calls, not the real implementation.
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Properties properties) {
        super(attackDamage, attackSpeed, tier, mineable("axe"), properties);
    }
}
