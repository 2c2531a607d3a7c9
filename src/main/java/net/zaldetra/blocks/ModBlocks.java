/*
 * Declares the mod's blocks as deferred registry entries and, for most of them, a matching
 * BlockItem under the same name. Each field wraps a supplier that runs only when the block
 * registry event fires, so no block is built at class load. registerBlock adds both the block and
 * its item, while the four sign blocks go through registerBlockWithoutBlockItem. Several palm
 * blocks build their properties from PALM_PLANKS.get(), which depends on the planks existing
 * before those suppliers run.
 */
package net.zaldetra.blocks;

import java.util.function.Supplier;

import net.zaldetra.BMC;
import net.zaldetra.blocks.custom.CoconutCropBlock;
import net.zaldetra.blocks.custom.HydratedSandBlock;
import net.zaldetra.blocks.custom.HydratedSandLayerBlock;
import net.zaldetra.blocks.custom.PalmLeavesBlock;
import net.zaldetra.blocks.custom.PalmSeedlingBlock;
import net.zaldetra.blocks.custom.QuicksandBlock;
import net.zaldetra.items.ModItems;
import net.zaldetra.world.tree.PalmTreeGrower;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.CeilingHangingSignBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallHangingSignBlock;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    /**
     * BMC attaches this register to the mod bus. The PALM_PLANKS-based suppliers below rely on the
     * planks being registered before them, which is why PALM_PLANKS is declared first.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, BMC.MODID);

    /**
     * QuicksandBlock is built through a no-argument constructor, so the class sets its own
     * properties. PalmLeavesBlock and CoconutCropBlock below work the same way.
     */
    public static final RegistryObject<Block> QUICKSAND = registerBlock("quicksand",
            QuicksandBlock::new);

    /**
     * The layer blocks cover two sand types (NORMAL, RED) across four moisture levels (DRY, MOIST,
     * WET, SOAKED), eight entries in total. Only the layer form has a DRY variant here.
     */
    public static final RegistryObject<Block> SAND_LAYER = registerBlock("sand_layer",
            () -> new HydratedSandLayerBlock(
                    HydratedSandLayerBlock.SandType.NORMAL,
                    HydratedSandLayerBlock.MoistureLevel.DRY));

    public static final RegistryObject<Block> RED_SAND_LAYER = registerBlock("red_sand_layer",
            () -> new HydratedSandLayerBlock(
                    HydratedSandLayerBlock.SandType.RED,
                    HydratedSandLayerBlock.MoistureLevel.DRY));

    public static final RegistryObject<Block> MOIST_SAND_LAYER = registerBlock("moist_sand_layer",
            () -> new HydratedSandLayerBlock(
                    HydratedSandLayerBlock.SandType.NORMAL,
                    HydratedSandLayerBlock.MoistureLevel.MOIST));

    public static final RegistryObject<Block> WET_SAND_LAYER = registerBlock("wet_sand_layer",
            () -> new HydratedSandLayerBlock(
                    HydratedSandLayerBlock.SandType.NORMAL,
                    HydratedSandLayerBlock.MoistureLevel.WET));

    public static final RegistryObject<Block> SOAKED_SAND_LAYER = registerBlock("soaked_sand_layer",
            () -> new HydratedSandLayerBlock(
                    HydratedSandLayerBlock.SandType.NORMAL,
                    HydratedSandLayerBlock.MoistureLevel.SOAKED));

    public static final RegistryObject<Block> MOIST_RED_SAND_LAYER = registerBlock("moist_red_sand_layer",
            () -> new HydratedSandLayerBlock(
                    HydratedSandLayerBlock.SandType.RED,
                    HydratedSandLayerBlock.MoistureLevel.MOIST));

    public static final RegistryObject<Block> WET_RED_SAND_LAYER = registerBlock("wet_red_sand_layer",
            () -> new HydratedSandLayerBlock(
                    HydratedSandLayerBlock.SandType.RED,
                    HydratedSandLayerBlock.MoistureLevel.WET));

    public static final RegistryObject<Block> SOAKED_RED_SAND_LAYER = registerBlock("soaked_red_sand_layer",
            () -> new HydratedSandLayerBlock(
                    HydratedSandLayerBlock.SandType.RED,
                    HydratedSandLayerBlock.MoistureLevel.SOAKED));

    /**
     * Full hydrated blocks come in six variants. The NORMAL ones base their properties on
     * Blocks.f_49992_ through m_60926_, and the RED ones on Blocks.f_49993_.
     */
    public static final RegistryObject<Block> MOIST_SAND = registerBlock("moist_sand",
            () -> new HydratedSandBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_49992_),
                    HydratedSandBlock.SandType.NORMAL,
                    HydratedSandBlock.MoistureLevel.MOIST));

    public static final RegistryObject<Block> WET_SAND = registerBlock("wet_sand",
            () -> new HydratedSandBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_49992_),
                    HydratedSandBlock.SandType.NORMAL,
                    HydratedSandBlock.MoistureLevel.WET));

    public static final RegistryObject<Block> SOAKED_SAND = registerBlock("soaked_sand",
            () -> new HydratedSandBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_49992_),
                    HydratedSandBlock.SandType.NORMAL,
                    HydratedSandBlock.MoistureLevel.SOAKED));

    public static final RegistryObject<Block> MOIST_RED_SAND = registerBlock("moist_red_sand",
            () -> new HydratedSandBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_49993_),
                    HydratedSandBlock.SandType.RED,
                    HydratedSandBlock.MoistureLevel.MOIST));

    public static final RegistryObject<Block> WET_RED_SAND = registerBlock("wet_red_sand",
            () -> new HydratedSandBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_49993_),
                    HydratedSandBlock.SandType.RED,
                    HydratedSandBlock.MoistureLevel.WET));

    public static final RegistryObject<Block> SOAKED_RED_SAND = registerBlock("soaked_red_sand",
            () -> new HydratedSandBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_49993_),
                    HydratedSandBlock.SandType.RED,
                    HydratedSandBlock.MoistureLevel.SOAKED));

    /**
     * The four log and wood blocks share one identical property chain. As RotatedPillarBlock
     * instances they keep an axis state, unlike the planks.
     */
    public static final RegistryObject<Block> PALM_LOG = registerBlock("palm_log",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
                    .m_60978_(2.0F).m_60918_(SoundType.f_56736_)));

    public static final RegistryObject<Block> PALM_WOOD = registerBlock("palm_wood",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
                    .m_60978_(2.0F).m_60918_(SoundType.f_56736_)));

    public static final RegistryObject<Block> STRIPPED_PALM_LOG = registerBlock("stripped_palm_log",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
                    .m_60978_(2.0F).m_60918_(SoundType.f_56736_)));

    public static final RegistryObject<Block> STRIPPED_PALM_WOOD = registerBlock("stripped_palm_wood",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
                    .m_60978_(2.0F).m_60918_(SoundType.f_56736_)));

    /**
     * Planks call m_60913_ with two values where the logs call m_60978_ with one. Stairs, slab,
     * fence, gate, button, plate, door and trapdoor all take their properties from this entry.
     */
    public static final RegistryObject<Block> PALM_PLANKS = registerBlock("palm_planks",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_)
                    .m_60913_(2.0f, 3.0f).m_60918_(SoundType.f_56736_)));

    public static final RegistryObject<Block> PALM_LEAVES = registerBlock("palm_leaves",
            PalmLeavesBlock::new);

    public static final RegistryObject<Block> COCONUT = registerBlock("coconut",
            CoconutCropBlock::new);

    /**
     * Each time this supplier runs it creates its own PalmTreeGrower; the seedling's properties
     * come from Blocks.f_50746_.
     */
    public static final RegistryObject<Block> PALM_SEEDLING = registerBlock("palm_seedling",
            () -> new PalmSeedlingBlock(new PalmTreeGrower(), BlockBehaviour.Properties.m_60926_(Blocks.f_50746_)));

    /**
     * The base-state lambda defers PALM_PLANKS.get() until the stair asks for it. The properties
     * argument, however, calls PALM_PLANKS.get() as soon as this supplier runs, so the planks must
     * already be registered by then.
     */
    public static final RegistryObject<Block> PALM_STAIRS = registerBlock("palm_stairs",
            () -> new StairBlock(() -> ModBlocks.PALM_PLANKS.get().m_49966_(),
                    BlockBehaviour.Properties.m_60926_(PALM_PLANKS.get())));

    public static final RegistryObject<Block> PALM_SLAB = registerBlock("palm_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_60926_(PALM_PLANKS.get())));

    public static final RegistryObject<Block> PALM_FENCE = registerBlock("palm_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.m_60926_(PALM_PLANKS.get())));

    /**
     * The fence gate takes WoodType.f_61830_, and the button, pressure plate, door and trapdoor
     * take BlockSetType.f_271198_. Only the sign blocks use the palm types from ModWoodTypes.
     */
    public static final RegistryObject<Block> PALM_FENCE_GATE = registerBlock("palm_fence_gate",
            () -> new FenceGateBlock(BlockBehaviour.Properties.m_60926_(PALM_PLANKS.get()), WoodType.f_61830_));

    public static final RegistryObject<Block> PALM_BUTTON = registerBlock("palm_button",
            () -> new ButtonBlock(BlockBehaviour.Properties.m_60926_(PALM_PLANKS.get()).m_60978_(0.5F).m_60910_(),
                    BlockSetType.f_271198_, 30, true));

    public static final RegistryObject<Block> PALM_PRESSURE_PLATE = registerBlock("palm_pressure_plate",
            () -> new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING,
                    BlockBehaviour.Properties.m_60926_(PALM_PLANKS.get()).m_60978_(0.5F).m_60910_(),
                    BlockSetType.f_271198_));

    /**
     * The door and trapdoor add m_60955_() on top of the plank-based properties, while the button
     * and plate add m_60978_(0.5F) and m_60910_().
     */
    public static final RegistryObject<Block> PALM_DOOR = registerBlock("palm_door",
            () -> new DoorBlock(BlockBehaviour.Properties.m_60926_(PALM_PLANKS.get()).m_60955_(),
                    BlockSetType.f_271198_));

    public static final RegistryObject<Block> PALM_TRAPDOOR = registerBlock("palm_trapdoor",
            () -> new TrapDoorBlock(BlockBehaviour.Properties.m_60926_(PALM_PLANKS.get()).m_60955_(),
                    BlockSetType.f_271198_));

    /**
     * None of the four signs gets the automatic item that registerBlock would add. Their
     * properties come from vanilla sign blocks rather than from PALM_PLANKS, so they do not depend
     * on the planks being registered first.
     */
    public static final RegistryObject<Block> PALM_SIGN = registerBlockWithoutBlockItem("palm_sign",
            () -> new StandingSignBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50095_),
                    ModWoodTypes.PALM));

    /**
     * lootFrom receives the RegistryObject itself rather than its value. The wall sign then uses
     * PALM_SIGN's loot without that block having to be resolved when this supplier runs.
     */
    public static final RegistryObject<Block> PALM_WALL_SIGN = registerBlockWithoutBlockItem("palm_wall_sign",
            () -> new WallSignBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50158_)
                            .lootFrom(ModBlocks.PALM_SIGN),
                    ModWoodTypes.PALM));

    public static final RegistryObject<Block> PALM_HANGING_SIGN = registerBlockWithoutBlockItem("palm_hanging_sign",
            () -> new CeilingHangingSignBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_244319_),
                    ModWoodTypes.PALM));

    /**
     * Pairs with PALM_HANGING_SIGN the same way the wall sign pairs with PALM_SIGN, taking its
     * loot from that block.
     */
    public static final RegistryObject<Block> PALM_WALL_HANGING_SIGN = registerBlockWithoutBlockItem(
            "palm_wall_hanging_sign",
            () -> new WallHangingSignBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_244093_)
                            .lootFrom(ModBlocks.PALM_HANGING_SIGN),
                    ModWoodTypes.PALM));

    /**
     * Registers the block, then an item of the same name in ModItems.ITEMS. It returns the block's
     * RegistryObject typed to T so each field keeps its concrete block type.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        RegistryObject<T> registerBlock = BLOCKS.register(name, block);

        registerBlockItem(name, registerBlock);
        return registerBlock;
    }

    /**
     * Same as registerBlock but without the item; only the four sign blocks use it.
     */
    private static <T extends Block> RegistryObject<T> registerBlockWithoutBlockItem(String name, Supplier<T> block) {
        return BLOCKS.register(name, block);
    }

    /**
     * block.get() sits inside the supplier so it runs only when items are registered, which Forge
     * does after blocks. Calling it directly here would fail, because the block does not exist yet
     * at class load.
     */
    private static <T extends Block> void registerBlockItem(String name, RegistryObject<T> block) {
        ModItems.ITEMS.register(name,
                () -> new BlockItem(block.get(), new Item.Properties()));
    }
}
