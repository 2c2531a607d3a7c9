// Stand-in for Minecraft's PickaxeItem: written from this mod's calls, not the real implementation.
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(attackDamage, attackSpeed, tier, mineable("pickaxe"), properties);
    }
}
