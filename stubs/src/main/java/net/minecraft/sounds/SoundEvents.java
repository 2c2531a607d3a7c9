// Stand-in for Minecraft's SoundEvents: written from this mod's calls, not the real implementation.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only these sounds exist in this stub, each registered under its minecraft id in Forge's sound
 * registry as the class loads; the game's SoundEvents declares many more.
 */
public final class SoundEvents {
    public static final SoundEvent f_11668_ = register("block.anvil.hit");
    public static final SoundEvent f_11671_ = register("block.anvil.use");
    public static final SoundEvent f_11677_ = register("item.armor.equip_iron");
    public static final SoundEvent f_11688_ = register("item.axe.strip");
    public static final SoundEvent f_11839_ = register("item.crop.plant");
    public static final SoundEvent f_11907_ = register("block.furnace.fire_crackle");
    public static final SoundEvent f_11917_ = register("entity.generic.splash");
    public static final SoundEvent f_11932_ = register("entity.firework_rocket.launch");
    public static final SoundEvent f_11937_ = register("block.fire.extinguish");
    public static final SoundEvent f_11942_ = register("item.flintandsteel.use");
    public static final SoundEvent f_11955_ = register("item.hoe.till");
    public static final SoundEvent f_11983_ = register("block.glass.break");
    public static final SoundEvent f_11988_ = register("block.grass.break");
    public static final SoundEvent f_11991_ = register("block.grass.place");
    public static final SoundEvent f_12331_ = register("block.sand.break");
    public static final SoundEvent f_12334_ = register("block.sand.place");
    public static final SoundEvent f_12406_ = register("item.shovel.flatten");
    public static final SoundEvent f_12409_ = register("block.shulker_box.close");
    public static final SoundEvent f_12446_ = register("block.stone.hit");
    public static final SoundEvent f_12473_ = register("entity.snowball.throw");
    public static final SoundEvent f_12512_ = register("entity.tnt.primed");
    public static final SoundEvent f_12569_ = register("entity.villager.work_fletcher");
    public static final SoundEvent f_12630_ = register("block.wood.break");
    public static final SoundEvent f_12635_ = register("block.wood.place");
    public static final SoundEvent f_144074_ = register("item.bone_meal.use");
    public static final SoundEvent f_144133_ = register("item.dye.use");

    private SoundEvents() {
    }

    private static SoundEvent register(String path) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        SoundEvent sound = new SoundEvent(id);
        ForgeRegistries.SOUND_EVENTS.register(id, sound);
        return sound;
    }
}
