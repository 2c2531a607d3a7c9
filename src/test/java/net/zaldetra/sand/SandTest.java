package net.zaldetra.sand;

import static org.junit.jupiter.api.Assertions.*;

import net.zaldetra.blocks.ModBlocks;
import net.zaldetra.blocks.custom.HydratedSandLayerBlock;
import net.zaldetra.items.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.host.Host;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class SandTest {
    private final MinecraftServer server = new MinecraftServer(Host.get().hashCode() + 1L);
    private final ServerLevel level = server.m_129783_();
    private final ServerPlayer player = new ServerPlayer(server, level, "Digger");

    private static BlockState layer(Block block, int n) {
        return block.m_49966_().m_61124_(HydratedSandLayerBlock.LAYERS, n);
    }

    /** Puts the state at (x, 64, z) on dirt; returns its position. */
    private BlockPos put(int x, int z, BlockState state) {
        BlockPos pos = new BlockPos(x, 64, z);
        level.m_7731_(pos.m_7495_(), Blocks.f_50493_.m_49966_(), 3);
        level.m_7731_(pos, state, 3);
        return pos;
    }

    private Block at(int x, int z) {
        return level.m_8055_(new BlockPos(x, 64, z)).m_60734_();
    }

    private void ticks(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
        }
    }

    private BlockHitResult hit(BlockPos pos, Direction face) {
        return new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5), face, pos, false);
    }

    private InteractionResult dust(BlockPos pos, Direction face) {
        return ModItems.SAND_DUST.get().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, hit(pos, face)));
    }

    private boolean press(BlockPos pos) {
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos, hit(pos, Direction.UP)));
    }

    /** Water placed beside a sand row soaks it by distance; when the water goes, it dries back. */
    @Test
    void waterSoaksConnectedSandByDistanceAndItDriesWhenTheWaterIsGone() {
        for (int x = 5011; x <= 5014; x++) {
            put(x, 5000, Blocks.f_49992_.m_49966_());
        }
        put(5011, 5001, Blocks.f_49993_.m_49966_());
        BlockPos floating = put(5016, 5000, Blocks.f_50016_.m_49966_()).m_6630_(3);
        level.m_7731_(floating, ModBlocks.MOIST_RED_SAND.get().m_49966_(), 3);
        put(5010, 5000, Blocks.f_49990_.m_49966_());
        ticks(12);
        assertEquals(ModBlocks.SOAKED_SAND.get(), at(5011, 5000));
        assertEquals(ModBlocks.WET_SAND.get(), at(5012, 5000));
        assertEquals(ModBlocks.MOIST_SAND.get(), at(5013, 5000));
        assertEquals(Blocks.f_49992_, at(5014, 5000));
        assertEquals(Blocks.f_49993_, at(5011, 5001), "red sand only takes water through red sand");
        assertEquals(ModBlocks.MOIST_RED_SAND.get(), at(5016, 5000), "a falling block");

        level.m_7731_(new BlockPos(5010, 64, 5000), Blocks.f_50016_.m_49966_(), 3);
        ticks(300);
        assertEquals(ModBlocks.WET_SAND.get(), at(5011, 5000), "one step drier");
        ticks(600);
        for (int x = 5011; x <= 5014; x++) {
            assertEquals(Blocks.f_49992_, at(x, 5000), "dry at " + x);
        }
    }

    /** Water flowing into a sand layer makes a soaked layer of the same colour and height; lava does not. */
    @Test
    void waterReachingASandLayerMakesItSoaked() {
        BlockPos pos = put(5020, 5000, layer(ModBlocks.RED_SAND_LAYER.get(), 3));
        BlockEvent.FluidPlaceBlockEvent water = new BlockEvent.FluidPlaceBlockEvent(level, pos, pos.m_122012_(), Blocks.f_49990_.m_49966_());
        MinecraftForge.EVENT_BUS.post(water);
        assertEquals(layer(ModBlocks.SOAKED_RED_SAND_LAYER.get(), 3), water.getNewState());
        BlockEvent.FluidPlaceBlockEvent lava = new BlockEvent.FluidPlaceBlockEvent(level, pos, pos, Blocks.f_49991_.m_49966_());
        assertFalse(MinecraftForge.EVENT_BUS.post(lava) || lava.getNewState() != Blocks.f_49991_.m_49966_());
    }

    /** Sand dust raises a layer (2 pixels each), makes 7 layers full sand, places one on a sturdy top only. */
    @Test
    void sandDustAddsALayerOrPlacesOne() {
        Block sandLayer = ModBlocks.SAND_LAYER.get();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SAND_DUST.get(), 5));
        BlockPos seven = put(5032, 5000, layer(sandLayer, 7));
        assertEquals(InteractionResult.CONSUME, dust(seven, Direction.UP));
        assertEquals(Blocks.f_49992_, at(5032, 5000));
        BlockPos three = put(5033, 5000, layer(sandLayer, 3));
        dust(three, Direction.NORTH);
        assertEquals(layer(sandLayer, 4), level.m_8055_(three));
        assertEquals(0.5, level.m_8055_(three).m_60808_(level, three).m_83215_().f_82292_, 1e-9);
        level.m_7731_(three.m_7495_(), Blocks.f_50016_.m_49966_(), 3);
        assertTrue(level.m_8055_(three).m_60795_(), "pops without support");
        BlockPos dirt = put(5034, 5000, Blocks.f_50016_.m_49966_()).m_7495_();
        dust(dirt, Direction.UP);
        assertEquals(layer(sandLayer, 1), level.m_8055_(dirt.m_7494_()));
        assertEquals(InteractionResult.PASS, dust(dirt, Direction.EAST), "would float over air");
        assertEquals(2, player.m_21205_().m_41613_());
    }

    /** A shovel press takes one layer off: full sand to 7 layers, a single layer to nothing. */
    @Test
    void shovelPressTakesOneLayerOff() {
        ItemStack shovel = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("iron_shovel")));
        player.m_21008_(InteractionHand.MAIN_HAND, shovel);
        BlockPos sand = put(5036, 5000, ModBlocks.WET_SAND.get().m_49966_());
        assertTrue(press(sand));
        assertEquals(layer(ModBlocks.WET_SAND_LAYER.get(), 7), level.m_8055_(sand));
        assertEquals(1, shovel.m_41773_());
        BlockPos one = put(5037, 5000, layer(ModBlocks.SAND_LAYER.get(), 1));
        assertTrue(press(one));
        assertTrue(level.m_8055_(one).m_60795_());
        assertFalse(press(one.m_7495_()), "dirt is left to other handlers");
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        level.m_7731_(one, layer(ModBlocks.SAND_LAYER.get(), 2), 3);
        assertFalse(press(one), "needs a shovel");
        player.m_21008_(InteractionHand.MAIN_HAND, shovel);
        player.m_150110_().f_35938_ = false;
        assertFalse(press(one), "an adventure-mode player may not build");
        assertEquals(layer(ModBlocks.SAND_LAYER.get(), 2), level.m_8055_(one));
    }
}
