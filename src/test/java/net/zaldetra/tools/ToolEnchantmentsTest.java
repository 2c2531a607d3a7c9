/*
 * Tests the timber, veinminer and auto-smelting enchantments, plus the mod's librarian trades,
 * against one server and level shared by every test in the class. Each tool test builds blocks at
 * its own far-apart coordinates and gives a new player a tool whose Enchantments tag `tool`
 * builds. It then posts a Forge block-break event through `breakBlock` and checks the world, the
 * summed item drops from `dropped`, and the tool's damage value. The sites are kept apart because
 * drops and blocks left by one test stay in the shared level for the next.
 */
package net.zaldetra.tools;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.zaldetra.enchantment.ModEnchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.host.Host;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ToolEnchantmentsTest {
    /**
     * Static, so every test shares this server and level; nothing is cleared between tests, which
     * is why each test uses its own x/z site (7000/7020/7040 and z 7000/7050/7100).
     */
    static final MinecraftServer server = Host.get().server;
    static final ServerLevel level = server.m_129783_();
    static final Block ORE = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft:iron_ore"));
    static final Block LEAVES = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft:oak_leaves"));
    static final Block LOG = Blocks.f_49999_;

    static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", id));
    }

    /**
     * Every enchantment passed gets level 1; with none passed the stack still carries an empty
     * Enchantments list.
     */
    static ItemStack tool(String id, Enchantment... enchantments) {
        ItemStack stack = new ItemStack(item(id));
        ListTag list = new ListTag();
        for (Enchantment e : enchantments) {
            CompoundTag entry = new CompoundTag();
            // The id is written as the registry key's full string, for example namespace:path, as
            // stored enchantment entries are read.
            entry.m_128359_("id", ForgeRegistries.ENCHANTMENTS.getKey(e).toString());
            entry.m_128405_("lvl", 1);
            list.add(entry);
        }
        stack.m_41784_().m_128365_("Enchantments", list);
        return stack;
    }

    /**
     * A new player is created for each call; earlier players from other tests remain on the
     * server.
     */
    static ServerPlayer player(BlockPos at, ItemStack main) {
        ServerPlayer p = new ServerPlayer(server, level, "Steve");
        p.m_6034_(at.m_123341_(), at.m_123342_(), at.m_123343_());
        server.m_6846_().placeNewPlayer(p);
        p.m_21008_(MAIN_HAND, main);
        return p;
    }

    /** Items of that kind lying within 12 blocks. */
    static int dropped(BlockPos near, Item item) {
        // 144 is 12 squared, the doc comment's 12-block radius; the sum is of stack counts rather
        // than of entities, and any non-item entity in range adds 0.
        return level.getAllEntities().stream().filter(e -> e.m_20183_().m_123331_(near) < 144)
                .mapToInt(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(item) ? i.m_32055_().m_41613_() : 0).sum();
    }

    /**
     * Returns the result of the Forge bus post, which is true when a handler cancelled the event;
     * the tests read true as the enchantment having taken over the break.
     */
    static boolean breakBlock(ServerPlayer p, BlockPos pos) {
        return MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), p));
    }

    static boolean is(BlockPos pos, Block block) {
        return level.m_8055_(pos).m_60713_(block);
    }

    static void tree(BlockPos base) {
        // Leaves fill a 5 by 5 by 3 box at heights 3 to 5 around the base column.
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                for (int y = 3; y <= 5; y++) {
                    level.m_46597_(base.m_7918_(x, y, z), LEAVES.m_49966_());
                }
            }
        }
        // The five logs at heights 0 to 4 are placed after the leaves, so they replace the leaves
        // in the centre column at heights 3 and 4 and leave one leaf on top.
        for (int y = 0; y < 5; y++) {
            level.m_46597_(base.m_6630_(y), LOG.m_49966_());
        }
    }

    @Test
    void timberFellsTheTrunkAndTheLeavesDecaySoon() {
        BlockPos base = new BlockPos(7000, 64, 7000);
        tree(base);
        BlockPos kept = base.m_7918_(3, 4, 0);
        // This leaf sits at x+3, outside the 5 by 5 canopy, and its state has the property that
        // the assertion message calls persistent.
        level.m_46597_(kept, LEAVES.m_49966_().m_61124_(LeavesBlock.f_54419_, true));
        ItemStack axe = tool("diamond_axe", TIMBER.get());

        assertTrue(breakBlock(player(base, axe), base));
        assertTrue(level.m_8055_(base.m_6630_(4)).m_60795_());
        // The trunk is five logs, so five logs drop and the axe takes one point of damage per log:
        // 5.
        assertEquals(5, dropped(base, LOG.m_5456_()));
        assertEquals(5, axe.m_41773_());
        // 41 server ticks give the leaf decay time to act before the canopy corner is checked.
        for (int t = 0; t < 41; t++) {
            server.tick();
        }
        assertTrue(level.m_8055_(base.m_7918_(-2, 3, 2)).m_60795_());
        assertTrue(is(kept, LEAVES), "persistent leaves stay");
    }

    @Test
    void timberSkipsSneakingLogPilesAndStopsBeforeTheAxeBreaks() {
        ItemStack axe = tool("iron_axe", TIMBER.get());
        BlockPos base = new BlockPos(7020, 64, 7000), pile = new BlockPos(7040, 64, 7000);
        tree(base);
        level.m_46597_(pile, LOG.m_49966_());
        level.m_46597_(pile.m_7494_(), LOG.m_49966_());
        ServerPlayer p = player(base, axe);
        p.m_20260_(true);
        // The two false results mean the break was left to the game: the first because the player
        // is sneaking, the second because the two-log pile has no leaves.
        assertFalse(breakBlock(p, base), "sneaking breaks one log");
        p.m_20260_(false);
        assertFalse(breakBlock(p, pile), "logs without leaves are no tree");

        // The damage is set 3 below the limit. Breaking the log at height 1 and the one above it
        // adds 2, reaching limit minus 1, so the chain stops one short of breaking the axe. That
        // leaves the log at height 3 and the base log, which the sneaking break never removed, in
        // place.
        axe.m_41721_(axe.m_41776_() - 3);
        assertTrue(breakBlock(p, base.m_7494_()));
        assertTrue(is(base.m_6630_(3), LOG) && is(base, LOG));
        assertEquals(axe.m_41776_() - 1, axe.m_41773_());
    }

    static void vein(BlockPos at) {
        // Five ores: the first four touch at least through a corner, for example (2,2,1) meets
        // (1,1,0) diagonally in all three axes, so they form one vein of 4; (5,0,0) touches none
        // of them.
        for (BlockPos pos : new BlockPos[]{at, at.m_7494_(), at.m_7918_(1, 1, 0), at.m_7918_(2, 2, 1), at.m_7918_(5, 0, 0)}) {
            level.m_46597_(pos, ORE.m_49966_());
        }
    }

    @Test
    void veinminerBreaksTheConnectedOresWithTheRightTierUnlessSneaking() {
        BlockPos at = new BlockPos(7000, 30, 7050);
        vein(at);
        ServerPlayer p = player(at, tool("wooden_pickaxe", VEINMINER.get()));
        // The wooden pickaxe is rejected first, so the vein is still intact for the iron pickaxe
        // below.
        assertFalse(breakBlock(p, at), "a wooden pickaxe cannot mine iron ore");
        ItemStack pick = tool("iron_pickaxe", VEINMINER.get());
        p.m_21008_(MAIN_HAND, pick);
        p.m_20260_(true);
        assertFalse(breakBlock(p, at));
        p.m_20260_(false);

        assertTrue(breakBlock(p, at));
        assertTrue(level.m_8055_(at.m_7918_(2, 2, 1)).m_60795_());
        assertTrue(is(at.m_7918_(5, 0, 0), ORE), "a separate ore stays");
        // The four connected ores each drop one ore item and cost one damage point; the separate
        // fifth ore keeps its block.
        assertEquals(4, dropped(at, ORE.m_5456_()));
        assertEquals(4, pick.m_41773_());
    }

    @Test
    void autoSmeltingTurnsIronOreIntoIngotsUnlessSilkTouch() {
        BlockPos at = new BlockPos(7000, 30, 7100);
        vein(at);
        ServerPlayer p = player(at, tool("iron_pickaxe", AUTO_SMELTING.get()));
        assertTrue(breakBlock(p, at));
        assertTrue(is(at.m_7494_(), ORE), "one block without Veinminer");
        // Without veinminer one block breaks, and it drops an ingot in place of its ore.
        assertEquals(1, dropped(at, item("iron_ingot")));
        assertEquals(0, dropped(at, ORE.m_5456_()));

        p.m_21008_(MAIN_HAND, tool("iron_pickaxe", AUTO_SMELTING.get(), VEINMINER.get()));
        assertTrue(breakBlock(p, at.m_7494_()));
        // The count is cumulative in the shared radius: 1 ingot from the first break plus the 3
        // ores still connected above the broken one gives 4.
        assertEquals(4, dropped(at, item("iron_ingot")));
        int experience = level.getAllEntities().stream().mapToInt(e -> e instanceof ExperienceOrb orb ? orb.m_20801_() : 0).sum();
        // Four smelted ingots at 0.7 each give 2.8 experience in total; the range 1 to 4 leaves
        // room for how the orbs round that value. The sum covers every orb in the level, not just
        // those near this site.
        assertTrue(experience >= 1 && experience <= 4, "0.7 a smelted ingot, as a furnace gives: " + experience);

        p.m_21008_(MAIN_HAND, tool("iron_pickaxe", AUTO_SMELTING.get(), Enchantments.f_44985_));
        // With the vanilla enchantment Enchantments.f_44985_ added, the break at the separate ore
        // is not cancelled, so auto-smelting stands aside.
        assertFalse(breakBlock(p, at.m_7918_(5, 0, 0)));
    }

    @Test
    void noviceLibrariansMaySellTheModsBooks() {
        Set<String> books = new HashSet<>();
        // 200 freshly rolled librarians make it very likely that each of the four mod books shows
        // up at least once.
        for (int i = 0; i < 200; i++) {
            Villager villager = new Villager(EntityType.f_20492_, level);
            villager.setProfession(VillagerProfession.f_35594_);
            for (MerchantOffer offer : villager.getOffers()) {
                assertTrue(offer.getCostA().m_150930_(Items.f_42616_) && offer.getCostB().m_150930_(Items.f_42517_));
                CompoundTag book = offer.getResult().m_41783_().m_128437_("StoredEnchantments", 10).m_128728_(0);
                // The price is normalised to level 1 by removing 8 emeralds-worth of cost per
                // level above 1; a level 3 book costing 40 becomes 40 - 16 = 24, inside the 10 to
                // 28 range.
                int lvl = book.m_128451_("lvl"), price = offer.getCostA().m_41613_() - (lvl - 1) * 8;
                books.add(book.m_128461_("id"));
                assertTrue(lvl >= 1 && lvl <= (book.m_128461_("id").equals("bmc:capacity") ? 3 : 1) && price >= 10 && price <= 28);
            }
        }
        // Every offer's id is added to the set, so this equality also fails if any other
        // enchantment is offered.
        assertEquals(Set.of("bmc:auto_smelting", "bmc:veinminer", "bmc:capacity", "bmc:timber"), books);
    }
}
