// Stand-in for Minecraft's Items: written from this mod's calls, not the real implementation.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla items the mod names, each registered under its vanilla id. Block items are bound to
 * the block registered under the same id. A few more vanilla items without a field here (tools,
 * dyes, raw ores, enchanted book) and an item for every other vanilla block are registered at the
 * end, as the game has them.
 */
public class Items {
    private static final FoodProperties CARROT = new FoodProperties.Builder().m_38760_(3).m_38758_(0.6F).m_38767_();
    private static final FoodProperties POTATO = new FoodProperties.Builder().m_38760_(1).m_38758_(0.3F).m_38767_();
    private static final ArmorMaterial LEATHER = new ArmorMaterial() {
        public int m_266425_(ArmorItem.Type type) {
            return new int[]{11, 16, 15, 13}[type.ordinal()] * 5;
        }

        public int m_7366_(ArmorItem.Type type) {
            return new int[]{1, 3, 2, 1}[type.ordinal()];
        }

        public int m_6646_() {
            return 15;
        }

        // This gives no equip sound, where the game's leather material plays the leather armor
        // equip sound.
        public SoundEvent m_7344_() {
            return null;
        }

        // This gives an empty repair ingredient, where the game repairs leather armor with
        // leather.
        public Ingredient m_6230_() {
            return Ingredient.f_43901_;
        }

        public String m_6082_() {
            return "leather";
        }

        public float m_6651_() {
            return 0.0F;
        }

        public float m_6649_() {
            return 0.0F;
        }
    };

    static {
        try {
            Class.forName(Blocks.class.getName(), true, Items.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Air is a plain item here, where the game gives air its own AirItem class.
     */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_151052_ = register("copper_ingot", new Item(new Item.Properties()));
    public static final Item f_41902_ = blockItem("sponge");
    public static final Item f_41996_ = blockItem("tnt");
    public static final Item f_42110_ = blockItem("emerald_block");
    public static final Item f_42265_ = blockItem("shulker_box");
    public static final Item f_42772_ = blockItem("fletching_table");
    /**
     * Each hoe here gets 0 added damage and -3.0 speed, which the game gives only the wooden and
     * golden hoes. The game's stone, iron, diamond and netherite hoes trade damage for faster
     * attacks, and its netherite hoe resists fire, which no item made here does.
     */
    public static final Item f_42424_ = register("wooden_hoe", new HoeItem(Tiers.WOOD, 0, -3.0F, new Item.Properties()));
    public static final Item f_42434_ = register("golden_hoe", new HoeItem(Tiers.GOLD, 0, -3.0F, new Item.Properties()));
    public static final Item f_42429_ = register("stone_hoe", new HoeItem(Tiers.STONE, 0, -3.0F, new Item.Properties()));
    public static final Item f_42387_ = register("iron_hoe", new HoeItem(Tiers.IRON, 0, -3.0F, new Item.Properties()));
    public static final Item f_42392_ = register("diamond_hoe", new HoeItem(Tiers.DIAMOND, 0, -3.0F, new Item.Properties()));
    public static final Item f_42397_ = register("netherite_hoe", new HoeItem(Tiers.NETHERITE, 0, -3.0F, new Item.Properties()));
    public static final Item f_42398_ = register("stick", new Item(new Item.Properties()));
    public static final Item f_42402_ = register("feather", new Item(new Item.Properties()));
    public static final Item f_42412_ = register("arrow", new Item(new Item.Properties()));
    public static final Item f_42404_ = seedItem("wheat_seeds", "wheat", new Item.Properties());
    public static final Item f_42619_ = seedItem("carrot", "carrots", new Item.Properties().m_41489_(CARROT));
    public static final Item f_42620_ = seedItem("potato", "potatoes", new Item.Properties().m_41489_(POTATO));
    public static final Item f_42733_ = seedItem("beetroot_seeds", "beetroots", new Item.Properties());
    public static final Item f_42409_ = register("flint_and_steel", new FlintAndSteelItem(durable(64)));
    public static final Item f_42484_ = register("flint", new Item(new Item.Properties()));
    public static final Item f_42525_ = register("glowstone_dust", new Item(new Item.Properties()));
    /**
     * The potions are plain items here, like the arrow, book, compass, map and filled map. In the
     * game each of these has its own item class, such as PotionItem, CompassItem or MapItem.
     */
    public static final Item f_42589_ = register("potion", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42736_ = register("splash_potion", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42739_ = register("lingering_potion", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42460_ = register("brick", new Item(new Item.Properties()));
    public static final Item f_42691_ = register("nether_brick", new Item(new Item.Properties()));
    /**
     * This is a plain ArmorItem, where the game makes leather boots a dyeable armor item.
     */
    public static final Item f_42463_ = register("leather_boots", new ArmorItem(LEATHER, ArmorItem.Type.BOOTS, new Item.Properties()));
    public static final Item f_42517_ = register("book", new Item(new Item.Properties()));
    public static final Item f_42522_ = register("compass", new Item(new Item.Properties()));
    public static final Item f_42546_ = register("glistering_melon_slice", new Item(new Item.Properties()));
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties()));
    public static final Item f_42741_ = register("elytra", new ElytraItem(durable(432)));
    public static final Item f_42748_ = register("shulker_shell", new Item(new Item.Properties()));
    public static final Item f_42573_ = register("filled_map", new Item(new Item.Properties()));
    public static final Item f_42676_ = register("map", new Item(new Item.Properties()));
    public static final Item f_41870_ = blockItem("white_wool");
    public static final Item f_41938_ = blockItem("black_wool");
    public static final Item f_41934_ = blockItem("blue_wool");
    public static final Item f_41935_ = blockItem("brown_wool");
    public static final Item f_41932_ = blockItem("cyan_wool");
    public static final Item f_41877_ = blockItem("gray_wool");
    public static final Item f_41936_ = blockItem("green_wool");
    public static final Item f_41873_ = blockItem("light_blue_wool");
    public static final Item f_41878_ = blockItem("light_gray_wool");
    public static final Item f_41875_ = blockItem("lime_wool");
    public static final Item f_41872_ = blockItem("magenta_wool");
    public static final Item f_41871_ = blockItem("orange_wool");
    public static final Item f_41876_ = blockItem("pink_wool");
    public static final Item f_41933_ = blockItem("purple_wool");
    public static final Item f_41937_ = blockItem("red_wool");
    public static final Item f_41874_ = blockItem("yellow_wool");
    public static final Item f_42130_ = blockItem("white_carpet");
    public static final Item f_42198_ = blockItem("black_carpet");
    public static final Item f_42141_ = blockItem("blue_carpet");
    public static final Item f_42142_ = blockItem("brown_carpet");
    public static final Item f_42139_ = blockItem("cyan_carpet");
    public static final Item f_42137_ = blockItem("gray_carpet");
    public static final Item f_42143_ = blockItem("green_carpet");
    public static final Item f_42133_ = blockItem("light_blue_carpet");
    public static final Item f_42138_ = blockItem("light_gray_carpet");
    public static final Item f_42135_ = blockItem("lime_carpet");
    public static final Item f_42132_ = blockItem("magenta_carpet");
    public static final Item f_42131_ = blockItem("orange_carpet");
    public static final Item f_42136_ = blockItem("pink_carpet");
    public static final Item f_42140_ = blockItem("purple_carpet");
    public static final Item f_42197_ = blockItem("red_carpet");
    public static final Item f_42134_ = blockItem("yellow_carpet");
    /**
     * Beds and banners are plain block items here, where the game uses BedItem for beds and a
     * standing-and-wall item for banners.
     */
    public static final Item f_42503_ = blockItem("white_bed");
    public static final Item f_42571_ = blockItem("black_bed");
    public static final Item f_42514_ = blockItem("blue_bed");
    public static final Item f_42568_ = blockItem("brown_bed");
    public static final Item f_42512_ = blockItem("cyan_bed");
    public static final Item f_42510_ = blockItem("gray_bed");
    public static final Item f_42569_ = blockItem("green_bed");
    public static final Item f_42506_ = blockItem("light_blue_bed");
    public static final Item f_42511_ = blockItem("light_gray_bed");
    public static final Item f_42508_ = blockItem("lime_bed");
    public static final Item f_42505_ = blockItem("magenta_bed");
    public static final Item f_42504_ = blockItem("orange_bed");
    public static final Item f_42509_ = blockItem("pink_bed");
    public static final Item f_42513_ = blockItem("purple_bed");
    public static final Item f_42570_ = blockItem("red_bed");
    public static final Item f_42507_ = blockItem("yellow_bed");
    public static final Item f_42163_ = blockItem("white_terracotta");
    public static final Item f_42126_ = blockItem("black_terracotta");
    public static final Item f_42122_ = blockItem("blue_terracotta");
    public static final Item f_42123_ = blockItem("brown_terracotta");
    public static final Item f_42120_ = blockItem("cyan_terracotta");
    public static final Item f_42118_ = blockItem("gray_terracotta");
    public static final Item f_42124_ = blockItem("green_terracotta");
    public static final Item f_42166_ = blockItem("light_blue_terracotta");
    public static final Item f_42119_ = blockItem("light_gray_terracotta");
    public static final Item f_42168_ = blockItem("lime_terracotta");
    public static final Item f_42165_ = blockItem("magenta_terracotta");
    public static final Item f_42164_ = blockItem("orange_terracotta");
    public static final Item f_42169_ = blockItem("pink_terracotta");
    public static final Item f_42121_ = blockItem("purple_terracotta");
    public static final Item f_42125_ = blockItem("red_terracotta");
    public static final Item f_42167_ = blockItem("yellow_terracotta");
    public static final Item f_42230_ = blockItem("white_glazed_terracotta");
    public static final Item f_42245_ = blockItem("black_glazed_terracotta");
    public static final Item f_42241_ = blockItem("blue_glazed_terracotta");
    public static final Item f_42242_ = blockItem("brown_glazed_terracotta");
    public static final Item f_42239_ = blockItem("cyan_glazed_terracotta");
    public static final Item f_42237_ = blockItem("gray_glazed_terracotta");
    public static final Item f_42243_ = blockItem("green_glazed_terracotta");
    public static final Item f_42233_ = blockItem("light_blue_glazed_terracotta");
    public static final Item f_42238_ = blockItem("light_gray_glazed_terracotta");
    public static final Item f_42235_ = blockItem("lime_glazed_terracotta");
    public static final Item f_42232_ = blockItem("magenta_glazed_terracotta");
    public static final Item f_42231_ = blockItem("orange_glazed_terracotta");
    public static final Item f_42236_ = blockItem("pink_glazed_terracotta");
    public static final Item f_42240_ = blockItem("purple_glazed_terracotta");
    public static final Item f_42244_ = blockItem("red_glazed_terracotta");
    public static final Item f_42234_ = blockItem("yellow_glazed_terracotta");
    public static final Item f_42246_ = blockItem("white_concrete");
    public static final Item f_42314_ = blockItem("black_concrete");
    public static final Item f_42310_ = blockItem("blue_concrete");
    public static final Item f_42311_ = blockItem("brown_concrete");
    public static final Item f_42308_ = blockItem("cyan_concrete");
    public static final Item f_42306_ = blockItem("gray_concrete");
    public static final Item f_42312_ = blockItem("green_concrete");
    public static final Item f_42249_ = blockItem("light_blue_concrete");
    public static final Item f_42307_ = blockItem("light_gray_concrete");
    public static final Item f_42304_ = blockItem("lime_concrete");
    public static final Item f_42248_ = blockItem("magenta_concrete");
    public static final Item f_42247_ = blockItem("orange_concrete");
    public static final Item f_42305_ = blockItem("pink_concrete");
    public static final Item f_42309_ = blockItem("purple_concrete");
    public static final Item f_42313_ = blockItem("red_concrete");
    public static final Item f_42303_ = blockItem("yellow_concrete");
    public static final Item f_42315_ = blockItem("white_concrete_powder");
    public static final Item f_42278_ = blockItem("black_concrete_powder");
    public static final Item f_42326_ = blockItem("blue_concrete_powder");
    public static final Item f_42327_ = blockItem("brown_concrete_powder");
    public static final Item f_42324_ = blockItem("cyan_concrete_powder");
    public static final Item f_42322_ = blockItem("gray_concrete_powder");
    public static final Item f_42328_ = blockItem("green_concrete_powder");
    public static final Item f_42318_ = blockItem("light_blue_concrete_powder");
    public static final Item f_42323_ = blockItem("light_gray_concrete_powder");
    public static final Item f_42320_ = blockItem("lime_concrete_powder");
    public static final Item f_42317_ = blockItem("magenta_concrete_powder");
    public static final Item f_42316_ = blockItem("orange_concrete_powder");
    public static final Item f_42321_ = blockItem("pink_concrete_powder");
    public static final Item f_42325_ = blockItem("purple_concrete_powder");
    public static final Item f_42277_ = blockItem("red_concrete_powder");
    public static final Item f_42319_ = blockItem("yellow_concrete_powder");
    public static final Item f_42212_ = blockItem("white_stained_glass");
    public static final Item f_42175_ = blockItem("black_stained_glass");
    public static final Item f_42171_ = blockItem("blue_stained_glass");
    public static final Item f_42172_ = blockItem("brown_stained_glass");
    public static final Item f_42221_ = blockItem("cyan_stained_glass");
    public static final Item f_42219_ = blockItem("gray_stained_glass");
    public static final Item f_42173_ = blockItem("green_stained_glass");
    public static final Item f_42215_ = blockItem("light_blue_stained_glass");
    public static final Item f_42220_ = blockItem("light_gray_stained_glass");
    public static final Item f_42217_ = blockItem("lime_stained_glass");
    public static final Item f_42214_ = blockItem("magenta_stained_glass");
    public static final Item f_42213_ = blockItem("orange_stained_glass");
    public static final Item f_42218_ = blockItem("pink_stained_glass");
    public static final Item f_42222_ = blockItem("purple_stained_glass");
    public static final Item f_42174_ = blockItem("red_stained_glass");
    public static final Item f_42216_ = blockItem("yellow_stained_glass");
    public static final Item f_42176_ = blockItem("white_stained_glass_pane");
    public static final Item f_42191_ = blockItem("black_stained_glass_pane");
    public static final Item f_42187_ = blockItem("blue_stained_glass_pane");
    public static final Item f_42188_ = blockItem("brown_stained_glass_pane");
    public static final Item f_42185_ = blockItem("cyan_stained_glass_pane");
    public static final Item f_42183_ = blockItem("gray_stained_glass_pane");
    public static final Item f_42189_ = blockItem("green_stained_glass_pane");
    public static final Item f_42179_ = blockItem("light_blue_stained_glass_pane");
    public static final Item f_42184_ = blockItem("light_gray_stained_glass_pane");
    public static final Item f_42181_ = blockItem("lime_stained_glass_pane");
    public static final Item f_42178_ = blockItem("magenta_stained_glass_pane");
    public static final Item f_42177_ = blockItem("orange_stained_glass_pane");
    public static final Item f_42182_ = blockItem("pink_stained_glass_pane");
    public static final Item f_42186_ = blockItem("purple_stained_glass_pane");
    public static final Item f_42190_ = blockItem("red_stained_glass_pane");
    public static final Item f_42180_ = blockItem("yellow_stained_glass_pane");
    public static final Item f_42660_ = blockItem("white_banner");
    public static final Item f_42728_ = blockItem("black_banner");
    public static final Item f_42671_ = blockItem("blue_banner");
    public static final Item f_42672_ = blockItem("brown_banner");
    public static final Item f_42669_ = blockItem("cyan_banner");
    public static final Item f_42667_ = blockItem("gray_banner");
    public static final Item f_42673_ = blockItem("green_banner");
    public static final Item f_42663_ = blockItem("light_blue_banner");
    public static final Item f_42668_ = blockItem("light_gray_banner");
    public static final Item f_42665_ = blockItem("lime_banner");
    public static final Item f_42662_ = blockItem("magenta_banner");
    public static final Item f_42661_ = blockItem("orange_banner");
    public static final Item f_42666_ = blockItem("pink_banner");
    public static final Item f_42670_ = blockItem("purple_banner");
    public static final Item f_42727_ = blockItem("red_banner");
    public static final Item f_42664_ = blockItem("yellow_banner");
    public static final Item f_151066_ = blockItem("white_candle");
    public static final Item f_151082_ = blockItem("black_candle");
    public static final Item f_151077_ = blockItem("blue_candle");
    public static final Item f_151078_ = blockItem("brown_candle");
    public static final Item f_151075_ = blockItem("cyan_candle");
    public static final Item f_151073_ = blockItem("gray_candle");
    public static final Item f_151080_ = blockItem("green_candle");
    public static final Item f_151069_ = blockItem("light_blue_candle");
    public static final Item f_151074_ = blockItem("light_gray_candle");
    public static final Item f_151071_ = blockItem("lime_candle");
    public static final Item f_151068_ = blockItem("magenta_candle");
    public static final Item f_151067_ = blockItem("orange_candle");
    public static final Item f_151072_ = blockItem("pink_candle");
    public static final Item f_151076_ = blockItem("purple_candle");
    public static final Item f_151081_ = blockItem("red_candle");
    public static final Item f_151070_ = blockItem("yellow_candle");
    public static final Item f_42266_ = blockItem("white_shulker_box");
    public static final Item f_42229_ = blockItem("black_shulker_box");
    public static final Item f_42225_ = blockItem("blue_shulker_box");
    public static final Item f_42226_ = blockItem("brown_shulker_box");
    public static final Item f_42275_ = blockItem("cyan_shulker_box");
    public static final Item f_42273_ = blockItem("gray_shulker_box");
    public static final Item f_42227_ = blockItem("green_shulker_box");
    public static final Item f_42269_ = blockItem("light_blue_shulker_box");
    public static final Item f_42274_ = blockItem("light_gray_shulker_box");
    public static final Item f_42271_ = blockItem("lime_shulker_box");
    public static final Item f_42268_ = blockItem("magenta_shulker_box");
    public static final Item f_42267_ = blockItem("orange_shulker_box");
    public static final Item f_42272_ = blockItem("pink_shulker_box");
    public static final Item f_42224_ = blockItem("purple_shulker_box");
    public static final Item f_42228_ = blockItem("red_shulker_box");
    public static final Item f_42270_ = blockItem("yellow_shulker_box");

    static {
        register("enchanted_book", new EnchantedBookItem(new Item.Properties().m_41487_(1)));
        register("bone_meal", new BoneMealItem(new Item.Properties()));
        register("firework_rocket", new FireworkRocketItem(new Item.Properties()));
        for (DyeColor color : DyeColor.values()) {
            register(color.name().toLowerCase() + "_dye", new DyeItem(color, new Item.Properties()));
        }
        // All of these are plain items. In the game, redstone places redstone wire, and the two
        // arrows and the glass bottle have their own item classes.
        for (String id : new String[]{"wheat", "raw_iron", "raw_gold", "raw_copper", "gold_ingot", "coal", "diamond", "redstone",
                "lapis_lazuli", "quartz", "netherite_scrap", "gold_nugget", "spectral_arrow", "tipped_arrow", "glass_bottle"}) {
            register(id, new Item(new Item.Properties()));
        }
        String[] tierNames = {"wooden", "stone", "iron", "diamond", "golden", "netherite"};
        Tiers[] tiers = {Tiers.WOOD, Tiers.STONE, Tiers.IRON, Tiers.DIAMOND, Tiers.GOLD, Tiers.NETHERITE};
        for (int i = 0; i < tiers.length; i++) {
            register(tierNames[i] + "_sword", new SwordItem(tiers[i], 3, -2.4F, new Item.Properties()));
            register(tierNames[i] + "_shovel", new ShovelItem(tiers[i], 1.5F, -3.0F, new Item.Properties()));
            register(tierNames[i] + "_pickaxe", new PickaxeItem(tiers[i], 1, -2.8F, new Item.Properties()));
            // Every axe gets 6.0 damage and -3.1 speed, which in the game are the iron axe's
            // values only. The game's wooden, stone, golden, diamond and netherite axes each
            // differ in one or both.
            register(tierNames[i] + "_axe", new AxeItem(tiers[i], 6.0F, -3.1F, new Item.Properties()));
        }
        for (Map.Entry<ResourceLocation, Block> entry : new ArrayList<>(ForgeRegistries.BLOCKS.getEntries())) {
            ResourceLocation id = entry.getKey();
            String path = id.m_135815_();
            if (!id.m_135827_().equals("minecraft") || Item.byBlock(entry.getValue()) != null
                    || ForgeRegistries.ITEMS.containsKey(id) || hasNoItem(path)) {
                continue;
            }
            // A block that reaches this line gets a plain BlockItem with default properties. So a
            // block the game gives a lower stack limit or a standing-and-wall item, such as a
            // torch, differs here.
            ForgeRegistries.ITEMS.register(id, new BlockItem(entry.getValue(), new Item.Properties()));
        }
    }

    private static boolean hasNoItem(String path) {
        // This name test is not the game's list. crimson_stem, warped_stem and mushroom_stem are
        // skipped, though the game has items for them. Blocks the game gives no item, such as
        // redstone_wire, tripwire or cocoa, pass the test and, if registered and not yet bound to
        // an item, get one.
        return path.equals("air") || path.equals("water") || path.equals("lava") || path.endsWith("fire")
                || path.contains("wall_") || path.startsWith("potted_") || path.startsWith("attached_")
                || path.endsWith("_stem") || path.endsWith("portal") || path.equals("moving_piston")
                || path.equals("piston_head") || path.equals("bubble_column") || path.endsWith("cauldron") && !path.equals("cauldron");
    }

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
        return item;
    }

    private static Block block(String id) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft", id));
    }

    /** The item of the vanilla block with this id; a plain item if no such block is registered. */
    private static Item blockItem(String id) {
        Item.Properties properties = new Item.Properties()
                .m_41487_(id.endsWith("_bed") || id.endsWith("shulker_box") ? 1 : id.endsWith("_banner") ? 16 : 64);
        Block block = block(id);
        // When the block is missing, this gives a plain item, where the game binds each of these
        // items to its block.
        return register(id, block == null ? new Item(properties) : new BlockItem(block, properties));
    }

    /** Seeds and root crops place their crop block, as in the game. */
    private static Item seedItem(String id, String cropId, Item.Properties properties) {
        Block crop = block(cropId);
        // In the game, seeds and root crops are ItemNameBlockItems named as the item, not as the
        // crop. Here they are plain BlockItems, or plain items when the crop block is missing.
        return register(id, crop == null ? new Item(properties) : new BlockItem(crop, properties));
    }

    private static Item.Properties durable(int durability) {
        Item.Properties properties = new Item.Properties().m_41487_(1);
        properties.maxDamage = durability;
        return properties;
    }
}
