/*
 * Registers the mod's items on one deferred register: bark, sand tools, palm boats and signs,
 * foods built from ModFoods, loose materials, and copper armour and tools. Each field holds a
 * RegistryObject whose supplier runs only when the register fires on the mod event bus. The sign
 * suppliers call ModBlocks' get() at that point, so those blocks must already be registered, or
 * get() fails. register(IEventBus) must be called once during mod construction.
 */
package net.zaldetra.items;

import net.zaldetra.BMC;
import net.zaldetra.blocks.ModBlocks;
import net.zaldetra.items.custom.ModHorseArmorItem;
import net.zaldetra.items.custom.PalmBoatItem;
import net.zaldetra.items.custom.SandDustItem;
import net.zaldetra.items.tools.SandBundleItem;
import net.zaldetra.items.tools.SmithingHammerItem;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HangingSignItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Declares every mod item except the plain block items, which ModBlocks adds to ITEMS itself.
 */
public class ModItems {
    /**
     * Names below are registered under BMC.MODID, so "palm_boat" becomes that namespace plus
     * "palm_boat". A name used twice is rejected by the register.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, BMC.MODID);

    // Bark dropped by stripping each log family; plain items used as fuel and to restore logs.
    public static final RegistryObject<Item> OAK_BARK = ITEMS.register("oak_bark", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SPRUCE_BARK = ITEMS.register("spruce_bark", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> BIRCH_BARK = ITEMS.register("birch_bark", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> JUNGLE_BARK = ITEMS.register("jungle_bark", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> ACACIA_BARK = ITEMS.register("acacia_bark", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DARK_OAK_BARK = ITEMS.register("dark_oak_bark", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> MANGROVE_BARK = ITEMS.register("mangrove_bark", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CHERRY_BARK = ITEMS.register("cherry_bark", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> PALM_BARK = ITEMS.register("palm_bark", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CRIMSON_BARK = ITEMS.register("crimson_bark", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> WARPED_BARK = ITEMS.register("warped_bark", () -> new Item(new Item.Properties()));

    /**
     * Both sand items take only default properties; anything they do comes from their own classes.
     */
    public static final RegistryObject<Item> SAND_DUST = ITEMS.register("sand_dust",
            () -> new SandDustItem(new Item.Properties()));
    public static final RegistryObject<Item> SAND_BUNDLE = ITEMS.register("sand_bundle",
            () -> new SandBundleItem(new Item.Properties()));
    /**
     * The method reference needs a no-argument constructor, so SmithingHammerItem builds its own
     * properties.
     */
    public static final RegistryObject<Item> SMITHING_HAMMER = ITEMS.register("smithing_hammer",
            SmithingHammerItem::new);

    /**
     * The boolean separates the plain boat (false) from the chest boat (true). The two entries are
     * otherwise identical.
     */
    public static final RegistryObject<Item> PALM_BOAT = ITEMS.register("palm_boat",
            () -> new PalmBoatItem(false, new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> PALM_CHEST_BOAT = ITEMS.register("palm_chest_boat",
            () -> new PalmBoatItem(true, new Item.Properties().m_41487_(1)));

    // One item places both sign forms: the standing/ceiling block on top, the wall block on a side.
    public static final RegistryObject<Item> PALM_SIGN = ITEMS.register("palm_sign",
            () -> new SignItem(new Item.Properties().m_41487_(16),
                    ModBlocks.PALM_SIGN.get(), ModBlocks.PALM_WALL_SIGN.get()));
    /**
     * Argument order differs from SignItem: the two blocks come first and the properties last.
     */
    public static final RegistryObject<Item> PALM_HANGING_SIGN = ITEMS.register("palm_hanging_sign",
            () -> new HangingSignItem(ModBlocks.PALM_HANGING_SIGN.get(), ModBlocks.PALM_WALL_HANGING_SIGN.get(),
                    new Item.Properties().m_41487_(16)));

    /**
     * Each food item takes its values from the ModFoods constant of the same name, so hunger and
     * effects are changed there.
     */
    public static final RegistryObject<Item> RAW_SQUID = ITEMS.register("raw_squid",
            () -> new Item(new Item.Properties().m_41489_(ModFoods.RAW_SQUID)));
    public static final RegistryObject<Item> COOKED_SQUID = ITEMS.register("cooked_squid",
            () -> new Item(new Item.Properties().m_41489_(ModFoods.COOKED_SQUID)));
    public static final RegistryObject<Item> GLOW_SQUID = ITEMS.register("glow_squid",
            () -> new Item(new Item.Properties().m_41489_(ModFoods.GLOW_SQUID)));
    public static final RegistryObject<Item> BAT_WING = ITEMS.register("bat_wing",
            () -> new Item(new Item.Properties().m_41489_(ModFoods.BAT_WING)));
    public static final RegistryObject<Item> COCONUT_SLICE = ITEMS.register("coconut_slice",
            () -> new Item(new Item.Properties().m_41489_(ModFoods.COCONUT_SLICE)));

    /**
     * These are plain items with default properties and no behaviour of their own.
     */
    public static final RegistryObject<Item> COCONUT_SHELL = ITEMS.register("coconut_shell", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GLASS_SHARD = ITEMS.register("glass_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> COPPER_NUGGET = ITEMS.register("copper_nugget", () -> new Item(new Item.Properties()));

    /**
     * All four pieces share ModArmorMaterials.COPPER, so protection and durability for the set are
     * changed in that one material.
     */
    public static final RegistryObject<Item> COPPER_HELMET = ITEMS.register("copper_helmet",
            () -> new ArmorItem(ModArmorMaterials.COPPER, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Item> COPPER_CHESTPLATE = ITEMS.register("copper_chestplate",
            () -> new ArmorItem(ModArmorMaterials.COPPER, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> COPPER_LEGGINGS = ITEMS.register("copper_leggings",
            () -> new ArmorItem(ModArmorMaterials.COPPER, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> COPPER_BOOTS = ITEMS.register("copper_boots",
            () -> new ArmorItem(ModArmorMaterials.COPPER, ArmorItem.Type.BOOTS, new Item.Properties()));
    // Protection between leather and iron horse armour, as copper armour sits between them.
    public static final RegistryObject<Item> COPPER_HORSE_ARMOR = ITEMS.register("copper_horse_armor",
            () -> new ModHorseArmorItem(4, "copper", new Item.Properties().m_41487_(1)));

    // Copper tools use the stone tier, the rank the hoe radius table gives the copper hoe.
    public static final RegistryObject<Item> COPPER_SWORD = ITEMS.register("copper_sword",
            () -> new SwordItem(Tiers.STONE, 3, -2.4F, new Item.Properties()));
    /**
     * The damage and speed offsets on these five tools are the same values vanilla uses for its
     * stone tools. For example, the axe uses 7.0F and -3.2F, so with Tiers.STONE each copper tool
     * fights like its stone counterpart.
     */
    public static final RegistryObject<Item> COPPER_SHOVEL = ITEMS.register("copper_shovel",
            () -> new ShovelItem(Tiers.STONE, 1.5F, -3.0F, new Item.Properties()));
    public static final RegistryObject<Item> COPPER_PICKAXE = ITEMS.register("copper_pickaxe",
            () -> new PickaxeItem(Tiers.STONE, 1, -2.8F, new Item.Properties()));
    public static final RegistryObject<Item> COPPER_AXE = ITEMS.register("copper_axe",
            () -> new AxeItem(Tiers.STONE, 7.0F, -3.2F, new Item.Properties()));
    /**
     * A damage offset of -1 on the stone tier cancels the tier's bonus, as for vanilla hoes.
     */
    public static final RegistryObject<Item> COPPER_HOE = ITEMS.register("copper_hoe",
            () -> new HoeItem(Tiers.STONE, -1, -2.0F, new Item.Properties()));

    /**
     * Must be called from mod setup with the mod event bus, or none of these items is registered.
     */
    public static void register(IEventBus eventBus) {
        // This attaches the register to the mod bus. A second call with another bus throws,
        // because a DeferredRegister can belong to only one bus.
        ITEMS.register(eventBus);
    }
}
