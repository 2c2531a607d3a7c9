// Stand-in for Minecraft's HoeItem: written from this mod's calls, not the real implementation.
package net.minecraft.world.item;

public class HoeItem extends DiggerItem {
    public HoeItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        // Unlike Minecraft, this hoe tills no ground.
        super(attackDamage, attackSpeed, tier, mineable("hoe"), properties);
    }
}
