/*
 * Exercises the palm wood set end to end on a fresh server for each test. It covers placing the
 * sign, leaf decay and settling, seedling growth, coconut ripening and falling, damage from a
 * falling coconut, and the two boats. Helpers build a player standing on the base position, apply
 * random ticks by hand, count dropped items within 12 blocks and lay a 7 × 7 floor. Some tests
 * drive blocks through direct random ticks, others through server.tick or level.tickLevel.
 */
package net.zaldetra.palm;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.zaldetra.blocks.ModBlockSetTypes;
import net.zaldetra.blocks.ModBlocks;
import net.zaldetra.blocks.ModWoodTypes;
import net.zaldetra.blocks.custom.CoconutCropBlock;
import net.zaldetra.entity.custom.FallingCoconutEntity;
import net.zaldetra.entity.custom.PalmBoatEntity;
import net.zaldetra.entity.custom.PalmChestBoatEntity;
import net.zaldetra.items.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.SignBlock;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.Test;

/** Palm wood set, leaves, seedling, coconuts, falling coconut and boats. */
class PalmTest {
    private final Host host = Host.get();
    private final MinecraftServer server = new MinecraftServer(6L);
    private final ServerLevel level = server.m_129783_();
    private final BlockPos base = new BlockPos(6000, 64, 6000);

    private ServerPlayer player(ItemStack held) {
        ServerPlayer p = new ServerPlayer(server, level, "Steve");
        p.m_6034_(base.m_123341_() + 0.5, base.m_123342_() + 1, base.m_123343_() + 0.5);
        server.m_6846_().placeNewPlayer(p);
        p.m_21008_(InteractionHand.MAIN_HAND, held);
        return p;
    }

    private void randomTick(BlockPos pos, int times) {
        for (int i = 0; i < times; i++) {
            // The state is read again on every tick, so once a tick changes the block, the
            // following ticks act on the new block.
            level.m_8055_(pos).m_222972_(level, pos, level.f_46441_);
        }
    }

    private int dropped(Item item) {
        // Sums the stack sizes of matching item entities within 12 blocks of base.
        return level.m_6443_(ItemEntity.class, new AABB(base).m_82400_(12), e -> e.m_32055_().m_150930_(item))
                .stream().mapToInt(e -> e.m_32055_().m_41613_()).sum();
    }

    private void sandFloor() {
        // Places f_49992_ at base height for x and z from -3 to 3: 7 × 7 = 49 blocks.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                level.m_46597_(base.m_7918_(x, 0, z), Blocks.f_49992_.m_49966_());
            }
        }
    }

    @Test
    void palmSignItemPlacesASignOfThePalmWoodType() {
        ServerPlayer p = player(new ItemStack(ModItems.PALM_SIGN.get()));
        level.m_46597_(base, Blocks.f_49992_.m_49966_());
        // The item is used on the top face of the block at base, so the sign is looked for one
        // block above it.
        ModItems.PALM_SIGN.get().m_6225_(new UseOnContext(p, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.f_82478_, Direction.UP, base, false)));
        BlockState sign = level.m_8055_(base.m_7494_());
        assertTrue(sign.m_60713_(ModBlocks.PALM_SIGN.get()));
        SignBlockEntity entity = (SignBlockEntity) level.m_7702_(base.m_7494_());
        // The block entity's type must accept the placed state. The sign's wood type must be PALM,
        // whose set type is PALM and which is listed among all wood types.
        assertTrue(entity.m_58903_().m_155262_(sign));
        assertSame(ModWoodTypes.PALM, ((SignBlock) sign.m_60734_()).m_247329_());
        assertSame(ModBlockSetTypes.PALM, ModWoodTypes.PALM.setType());
        assertTrue(WoodType.values().contains(ModWoodTypes.PALM));
    }

    @Test
    void palmLeavesKeepWhileAPalmLogIsInRangeAndDecayWithout() {
        // The log sits five above base and the leaf at offset (3, 2, 0) from it, 5 steps away
        // along the axes.
        BlockPos log = base.m_6630_(5);
        BlockPos leaf = log.m_7918_(3, 2, 0);
        level.m_46597_(log, ModBlocks.PALM_LOG.get().m_49966_());
        level.m_46597_(leaf, ModBlocks.PALM_LEAVES.get().m_49966_());
        // Three random ticks with the log in place leave the leaf, but after the log is removed a
        // single random tick turns it to air.
        randomTick(leaf, 3);
        assertTrue(level.m_8055_(leaf).m_60713_(ModBlocks.PALM_LEAVES.get()));
        level.m_46597_(log, Blocks.f_50016_.m_49966_());
        randomTick(leaf, 1);
        assertTrue(level.m_8055_(leaf).m_60795_());
    }

    @Test
    void palmLeavesNearALogSettleAfterTheirScheduledDistanceTicks() {
        // a is directly above the log, and b and c each step sideways, from a and then from b.
        BlockPos log = base.m_6630_(5), a = log.m_7494_(), b = a.m_122029_(), c = b.m_122012_();
        int[] updates = {0};
        // The listener is added to the global bus and never removed, so it counts only events of
        // this test's level at b or c.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, BlockEvent.NeighborNotifyEvent.class,
                e -> updates[0] += e.getLevel() == level && (e.getPos().equals(b) || e.getPos().equals(c)) ? 1 : 0);
        level.m_46597_(log, ModBlocks.PALM_LOG.get().m_49966_());
        for (BlockPos leaf : new BlockPos[] {a, b, c}) {
            level.m_46597_(leaf, ModBlocks.PALM_LEAVES.get().m_49966_());
        }
        // Five ticks let the newly placed leaves finish their updates; the count is then reset,
        // and 20 further ticks must produce no notifications at b or c.
        for (int i = 0; i < 5; i++) {
            server.tick();
        }
        updates[0] = 0;
        for (int i = 0; i < 20; i++) {
            server.tick();
        }
        assertEquals(0, updates[0], "leaf updates after settling");
    }

    @Test
    void seedlingOnSandNearWaterGrowsAPalmAndNeedsWaterAndSoil() {
        sandFloor();
        BlockPos seedling = base.m_7494_();
        level.m_46597_(seedling, ModBlocks.PALM_SEEDLING.get().m_49966_());
        // 300 random ticks without water keep the seedling as it is.
        randomTick(seedling, 300);
        assertTrue(level.m_8055_(seedling).m_60713_(ModBlocks.PALM_SEEDLING.get()), "no water, no tree");

        // Water replaces the corner block of the floor at (3, 0, 3).
        level.m_46597_(base.m_7918_(3, 0, 3), Blocks.f_49990_.m_49966_());
        randomTick(seedling, 300);
        // Growth puts palm logs at the seedling and the block above it, and more than 20 leaf
        // blocks inside the box from (-8, 5, -8) to (8, 14, 8) around base.
        assertTrue(level.m_8055_(seedling).m_60713_(ModBlocks.PALM_LOG.get()));
        assertTrue(level.m_8055_(seedling.m_7494_()).m_60713_(ModBlocks.PALM_LOG.get()));
        int leaves = 0;
        for (BlockPos p : BlockPos.m_121940_(base.m_7918_(-8, 5, -8), base.m_7918_(8, 14, 8))) {
            leaves += level.m_8055_(p).m_60713_(ModBlocks.PALM_LEAVES.get()) ? 1 : 0;
        }
        assertTrue(leaves > 20, "fronds: " + leaves);

        // A block is placed 30 above base, and the seedling must not survive on top of it at 31.
        level.m_46597_(base.m_7918_(0, 30, 0), Blocks.f_50058_.m_49966_());
        assertFalse(ModBlocks.PALM_SEEDLING.get().m_49966_().m_60710_(level, base.m_7918_(0, 31, 0)), "not on glass");
    }

    @Test
    void coconutsRipenUnderPalmsFallWhenUnsupportedAndPlacedOnesAreRipe() {
        BlockPos leaves = base.m_6630_(6);
        BlockPos nut = leaves.m_7495_();
        // Leaves with f_54419_ set to true hold the coconut. It gets up to 500 random ticks,
        // stopping once age 2 is reached.
        level.m_46597_(leaves, ModBlocks.PALM_LEAVES.get().m_49966_().m_61124_(LeavesBlock.f_54419_, true));
        level.m_46597_(nut, ModBlocks.COCONUT.get().m_49966_());
        for (int i = 0; i < 500 && level.m_8055_(nut).m_61143_(CoconutCropBlock.AGE) < 2; i++) {
            randomTick(nut, 1);
        }
        assertEquals(2, level.m_8055_(nut).m_61143_(CoconutCropBlock.AGE));

        // Removing the leaves removes the ripe coconut under them and spawns one falling entity.
        level.m_7471_(leaves, false);
        assertTrue(level.m_8055_(nut).m_60795_());
        assertEquals(1, level.m_6443_(FallingCoconutEntity.class, new AABB(nut).m_82400_(1), e -> true).size());

        // An unripe one only vanishes.
        level.m_46597_(leaves, ModBlocks.PALM_LOG.get().m_49966_());
        level.m_46597_(nut, ModBlocks.COCONUT.get().m_49966_());
        level.m_7471_(leaves, false);
        assertTrue(level.m_8055_(nut).m_60795_());
        // The count stays 1, the entity from the ripe coconut, so removing the unripe one spawned
        // none.
        assertEquals(1, level.m_6443_(FallingCoconutEntity.class, new AABB(nut).m_82400_(1), e -> true).size());

        // A coconut placed from its item is ripe and rests on the ground.
        level.m_46597_(base, Blocks.f_49992_.m_49966_());
        // Placing through the block's item sets PLACED and age 2. 50 random ticks then leave the
        // very same state instance.
        ServerPlayer p = player(new ItemStack(ModBlocks.COCONUT.get().m_5456_()));
        p.m_21205_().m_41720_().m_6225_(new UseOnContext(p, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.f_82478_, Direction.UP, base, false)));
        BlockState placed = level.m_8055_(base.m_7494_());
        assertTrue(placed.m_61143_(CoconutCropBlock.PLACED));
        assertEquals(2, placed.m_61143_(CoconutCropBlock.AGE));
        randomTick(base.m_7494_(), 50);
        assertSame(placed, level.m_8055_(base.m_7494_()));
    }

    @Test
    void ripeHangingCoconutFallsInTimeThroughTheLevelsRandomTicks() {
        BlockPos leaves = base.m_6630_(6);
        BlockPos nut = leaves.m_7495_();
        level.m_46597_(leaves, ModBlocks.PALM_LEAVES.get().m_49966_().m_61124_(LeavesBlock.f_54419_, true));
        level.m_46597_(nut, ModBlocks.COCONUT.get().m_49966_().m_61124_(CoconutCropBlock.AGE, 2));
        int ticks = 0;
        // Runs whole level ticks, up to five million, stopping once the block is no longer a
        // coconut; the failure message reports how many ran.
        for (; ticks < 5_000_000 && level.m_8055_(nut).m_60713_(ModBlocks.COCONUT.get()); ticks++) {
            level.tickLevel();
        }
        assertTrue(level.m_8055_(nut).m_60795_(), "still hanging after " + ticks + " level ticks");
        assertEquals(1, level.m_6443_(FallingCoconutEntity.class, new AABB(nut).m_82400_(2), e -> true).size());
    }

    @Test
    void fallingCoconutHurtsWhatItHitsAndBreaksIntoTwoSlices() {
        // The player stands at base + 1 with an empty hand, under the coconut that hangs at base +
        // 5 from a log at base + 6.
        ServerPlayer p = player(ItemStack.f_41583_);
        BlockPos log = base.m_6630_(6);
        level.m_46597_(log, ModBlocks.PALM_LOG.get().m_49966_());
        level.m_46597_(log.m_7495_(), ModBlocks.COCONUT.get().m_49966_().m_61124_(CoconutCropBlock.AGE, 2));
        // Removing the log leaves the ripe coconut unsupported, and 40 server ticks give it time
        // to fall and land.
        level.m_46597_(log, Blocks.f_50016_.m_49966_());
        for (int i = 0; i < 40; i++) {
            server.tick();
        }
        // The hit costs exactly 4 health, no falling entity remains within 10 blocks, and two
        // slices lie on the ground.
        assertEquals(p.m_21233_() - 4.0F, p.m_21223_());
        assertTrue(level.m_6443_(FallingCoconutEntity.class, new AABB(base).m_82400_(10), e -> true).isEmpty());
        assertEquals(2, dropped(ModItems.COCONUT_SLICE.get()));
    }

    @Test
    void palmBoatsPlacedFromTheirItemsDropPalmItemsWhenBroken() {
        level.m_46597_(base, Blocks.f_49992_.m_49966_());
        ServerPlayer p = player(ItemStack.f_41583_);
        p.m_146926_(90.0F);
        // Each boat item is used once, and the first boat is removed before the second item is
        // used, so exactly one boat is found each time.
        for (Item item : List.of(ModItems.PALM_BOAT.get(), ModItems.PALM_CHEST_BOAT.get())) {
            p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
            item.m_7203_(level, p, InteractionHand.MAIN_HAND);
            assertTrue(p.m_21205_().m_41619_(), "one item used");
            List<Entity> boats = level.m_6443_(Entity.class, new AABB(base).m_82400_(2),
                    e -> e instanceof PalmBoatEntity || e instanceof PalmChestBoatEntity);
            assertEquals(1, boats.size());
            // 5 damage from a source naming the player twice removes the boat, which must drop one
            // of its own item.
            boats.get(0).m_6469_(level.m_269111_().m_269390_(p, p), 5.0F);
            assertTrue(boats.get(0).m_213877_());
            assertEquals(1, dropped(item));
        }
    }
}
