/*
 * Exercises the right-click and item-use handlers for coconuts, bark and log stripping on one
 * fixed block position, plus fuel burn times. JUnit builds a new instance for each test, so every
 * test starts with its own server, level, player and undamaged axe. The constructor stands the
 * player by the block and adds it to the player list. rightClick sets the block and the held item
 * and posts the event, while dropped and burnTime read the results back.
 */
package net.zaldetra.palm;

import static org.junit.jupiter.api.Assertions.*;

import net.zaldetra.blocks.ModBlocks;
import net.zaldetra.blocks.custom.CoconutCropBlock;
import net.zaldetra.items.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.furnace.FurnaceFuelBurnTimeEvent;
import net.minecraftforge.host.Host;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** Opening and eating coconuts, stripping, bark and fuel. */
class BarkTest {
    private final Host host = Host.get();
    private final MinecraftServer server = new MinecraftServer(6L);
    private final ServerLevel level = server.m_129783_();
    private final BlockPos at = new BlockPos(6100, 64, 6100);
    private final ServerPlayer player = new ServerPlayer(server, level, "Steve");
    /**
     * Looked up by the registry name iron_axe. It starts each test at damage 0, so a damage of 1
     * means exactly one use cost durability.
     */
    private final ItemStack axe = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("iron_axe")));

    BarkTest() {
        // The player is placed at x+0.5, y+1, z+1.5 from the block corner before it joins.
        player.m_6034_(at.m_123341_() + 0.5, at.m_123342_() + 1, at.m_123343_() + 1.5);
        server.m_6846_().placeNewPlayer(player);
    }

    /** Right-clicks the block with the stack in the main hand; true when a handler cancelled the click. */
    private boolean rightClick(ItemStack held, BlockState state) {
        // The block is reset on every call, so each click starts from the given state whatever an
        // earlier click left there.
        level.m_46597_(at, state);
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        // The hit is on the block's top face, and its hit vector is the zero vector.
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND,
                at, new BlockHitResult(Vec3.f_82478_, Direction.UP, at, false)));
    }

    private int dropped(Item item) {
        // Sums the stack sizes of item entities of that item within 3 blocks of the target, so
        // separate drops are counted together.
        return level.m_6443_(ItemEntity.class, new AABB(at).m_82400_(3), e -> e.m_32055_().m_150930_(item))
                .stream().mapToInt(e -> e.m_32055_().m_41613_()).sum();
    }

    private static int burnTime(Item item) {
        // Burn time starts at -1, so a result of -1 means no handler set one, as the last test
        // checks for f_42398_.
        FurnaceFuelBurnTimeEvent event = new FurnaceFuelBurnTimeEvent(new ItemStack(item), -1, RecipeType.f_44108_);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getBurnTime();
    }

    @Test
    void axeOpensOnlyARipeCoconutIntoTwoSlices() {
        BlockState young = ModBlocks.COCONUT.get().m_49966_().m_61124_(CoconutCropBlock.AGE, 1);
        // At age 1 the click is left uncancelled and the block is the very same state instance.
        assertFalse(rightClick(axe, young));
        assertSame(young, level.m_8055_(at));

        // At age 2 the click is cancelled, the coconut is removed and two slices drop, costing the
        // axe 1 damage.
        assertTrue(rightClick(axe, young.m_61124_(CoconutCropBlock.AGE, 2)));
        assertTrue(level.m_8055_(at).m_60795_());
        assertEquals(2, dropped(ModItems.COCONUT_SLICE.get()));
        assertEquals(1, axe.m_41773_());
    }

    @Test
    void eatingASliceGivesAShellOrDropsItWhenFullAndTheShellBurns() {
        ItemStack slice = new ItemStack(ModItems.COCONUT_SLICE.get());
        // Eating one slice is triggered by posting the finish event with duration 32 and an empty
        // result stack.
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, slice, 32, ItemStack.f_41583_));
        assertTrue(player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(ModItems.COCONUT_SHELL.get())));

        // Every f_35974_ stack is replaced with 64 of f_42398_, leaving no room, so the second
        // shell lands as an item entity near the block.
        player.m_150109_().f_35974_.replaceAll(s -> new ItemStack(Items.f_42398_, 64));
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, slice, 32, ItemStack.f_41583_));
        assertEquals(1, dropped(ModItems.COCONUT_SHELL.get()));

        assertEquals(200, burnTime(ModItems.COCONUT_SHELL.get()));
    }

    @Test
    void axeStripsPalmLogKeepingItsAxisAndDropsOnePalmBark() {
        // For a log on axis X the stripped block must keep X, and exactly one palm bark drops.
        assertTrue(rightClick(axe, ModBlocks.PALM_LOG.get().m_49966_().m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.X)));
        BlockState stripped = level.m_8055_(at);
        assertTrue(stripped.m_60713_(ModBlocks.STRIPPED_PALM_LOG.get()));
        assertEquals(Direction.Axis.X, stripped.m_61143_(RotatedPillarBlock.f_55923_));
        assertEquals(1, dropped(ModItems.PALM_BARK.get()));
        assertEquals(1, axe.m_41773_());
    }

    @Test
    void strippingAnOakLogDropsOakBarkAndAwardsBarkerOnlyWithAnAxe() {
        // Advancement looked up by the id bmc:barker.
        var barker = server.m_129889_().m_136041_(new ResourceLocation("bmc", "barker"));
        // Clicking with f_42398_ instead of an axe drops no bark and leaves the advancement
        // undone.
        rightClick(new ItemStack(Items.f_42398_), Blocks.f_49999_.m_49966_());
        assertEquals(0, dropped(ModItems.OAK_BARK.get()));
        assertFalse(player.m_8960_().isDone(barker));

        // The axe click is not cancelled; the handler only adds one oak bark and completes the
        // advancement.
        assertFalse(rightClick(axe, Blocks.f_49999_.m_49966_()), "vanilla stripping goes on");
        assertEquals(1, dropped(ModItems.OAK_BARK.get()));
        assertTrue(player.m_8960_().isDone(barker));
    }

    @Test
    void matchingBarkRestoresAStrippedLogAndOtherBarkDoesNot() {
        BlockState stripped = Blocks.f_50010_.m_49966_().m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.Z);
        ItemStack spruceBark = new ItemStack(ModItems.SPRUCE_BARK.get(), 2);
        // Spruce bark does not match this stripped log, so the click stays uncancelled and the
        // state is unchanged.
        assertFalse(rightClick(spruceBark, stripped));
        assertSame(stripped, level.m_8055_(at));

        ItemStack oakBark = new ItemStack(ModItems.OAK_BARK.get(), 2);
        // Oak bark restores f_49999_ on the same axis Z and uses one of the two bark items.
        assertTrue(rightClick(oakBark, stripped));
        assertTrue(level.m_8055_(at).m_60713_(Blocks.f_49999_));
        assertEquals(Direction.Axis.Z, level.m_8055_(at).m_61143_(RotatedPillarBlock.f_55923_));
        assertEquals(1, oakBark.m_41613_());
    }

    @Test
    void creativePlayersKeepAxeAndBarkAndGetNoShell() {
        // Creative mode is set through setGameMode(true, false) before the same three actions that
        // cost items in the survival tests.
        player.setGameMode(true, false);
        rightClick(axe, ModBlocks.COCONUT.get().m_49966_().m_61124_(CoconutCropBlock.AGE, 2));
        ItemStack bark = new ItemStack(ModItems.OAK_BARK.get());
        // rightClick overwrites the block at the same position, so the restored log checked below
        // comes from this click.
        rightClick(bark, Blocks.f_50010_.m_49966_());
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player,
                new ItemStack(ModItems.COCONUT_SLICE.get()), 32, ItemStack.f_41583_));
        // In creative the axe stays at damage 0 and the bark at 1, yet the log is still restored
        // and no shell is added.
        assertEquals(0, axe.m_41773_());
        assertEquals(1, bark.m_41613_());
        assertTrue(level.m_8055_(at).m_60713_(Blocks.f_49999_));
        assertTrue(player.m_150109_().f_35974_.stream().noneMatch(s -> s.m_150930_(ModItems.COCONUT_SHELL.get())));
    }

    @Test
    void everyBarkBurnsFor200Ticks() {
        // Oak, palm and warped bark each burn for 200 ticks, while f_42398_ keeps the starting -1.
        for (Item bark : new Item[]{ModItems.OAK_BARK.get(), ModItems.PALM_BARK.get(), ModItems.WARPED_BARK.get()}) {
            assertEquals(200, burnTime(bark));
        }
        assertEquals(-1, burnTime(Items.f_42398_));
    }
}
