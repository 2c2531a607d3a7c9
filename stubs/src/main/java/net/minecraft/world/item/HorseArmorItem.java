// Stand-in for Minecraft's HorseArmorItem: written from this mod's calls, not the real implementation.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class HorseArmorItem extends Item {
    private final int protection;
    private final String name;

    public HorseArmorItem(int protection, String name, Properties properties) {
        super(properties);
        this.protection = protection;
        this.name = name;
    }

    public ResourceLocation m_41367_() {
        return new ResourceLocation("minecraft", "textures/entity/horse/armor/horse_armor_" + this.name + ".png");
    }
}
