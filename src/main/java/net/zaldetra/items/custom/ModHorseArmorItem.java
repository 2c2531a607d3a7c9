/*
 * Horse armor item that builds its own texture path in the "bmc" namespace from textureName and
 * returns it from m_41367_; for example "gold" gives
 * textures/entity/horse/armor/horse_armor_gold.png.
 */
package net.zaldetra.items.custom;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.HorseArmorItem;
import net.minecraft.world.item.Item;

public class ModHorseArmorItem extends HorseArmorItem {
    private final ResourceLocation texture;

    public ModHorseArmorItem(int protection, String textureName, Item.Properties properties) {
        super(protection, textureName, properties);
        this.texture = new ResourceLocation("bmc", "textures/entity/horse/armor/horse_armor_" + textureName + ".png");
    }

    public ResourceLocation m_41367_() {
        return this.texture;
    }
}
