/*
 * Checks glass shattering, thrown bricks and splash water on a new server for each test. shards
 * sums the stack sizes of all dropped glass shard items in the level, so a test that counts twice
 * subtracts the earlier total. playerBreaks posts BreakEvent first, and destroys the block with
 * drops only when no handler cancelled it. Each test works at its own coordinates between 10000
 * and 10300.
 */
package net.zaldetra.creatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.zaldetra.entity.custom.ThrownBrickProjectile;
import net.zaldetra.items.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.host.Host;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ProjectileEventsTest {
    static { Host.get(); }
    private final MinecraftServer server = new MinecraftServer(10L);
    private final ServerLevel level = server.m_129783_();

    private ServerPlayer player(double x, double y, double z) {
        ServerPlayer p = new ServerPlayer(server, level, "Steve");
        p.m_6034_(x, y, z);
        server.m_6846_().placeNewPlayer(p);
        return p;
    }

    private int shards() {
        // The box spans ±1e7 on x and z and ±1e3 on y, covering every place the tests use. The
        // result is a sum of stack sizes, so one entity holding 2 shards counts as 2.
        return level.m_45976_(ItemEntity.class, new AABB(-1e7, -1e3, -1e7, 1e7, 1e3, 1e7)).stream()
                .filter(e -> e.m_32055_().m_150930_(ModItems.GLASS_SHARD.get()))
                .mapToInt(e -> e.m_32055_().m_41613_()).sum();
    }

    private void tick(int n) {
        for (int i = 0; i < n; i++) server.tick();
    }

    /** Player breaks glass as the game does: BreakEvent, then the block is destroyed with its own drops. */
    private void playerBreaks(ServerPlayer p, BlockPos pos) {
        // When a handler cancels the event the block stays, as in the game.
        if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), p))) {
            level.m_46953_(pos, true, p);
        }
    }

    @Test
    void arrowShattersPaneAndBrokenGlassDropsShards() {
        BlockPos pane = new BlockPos(10000, 64, 10003);
        level.m_46597_(pane, Blocks.f_50185_.m_49966_());
        Arrow arrow = new Arrow(level, 10000.5, 64.5, 10000.5);
        // The arrow flies along +z, and the pane is 2.5 blocks ahead, so at 1 block per tick the 5
        // ticks are enough to reach it.
        arrow.m_20334_(0, 0, 1.0);
        level.m_7967_(arrow);
        tick(5);
        assertTrue(level.m_8055_(pane).m_60795_());
        assertFalse(arrow.m_6084_());
        int fromPane = shards();
        // A pane gives 1 or 2 shards, both inclusive.
        assertTrue(fromPane >= 1 && fromPane <= 2, "pane shards " + fromPane);

        ServerPlayer steve = player(10002, 64, 10000);
        BlockPos glass = new BlockPos(10002, 65, 10002);
        level.m_46597_(glass, Blocks.f_50058_.m_49966_());
        playerBreaks(steve, glass);
        // The pane's shards are still lying in the level, so subtracting fromPane leaves only this
        // block's shards.
        int fromBlock = shards() - fromPane;
        assertTrue(fromBlock >= 2 && fromBlock <= 4, "block shards " + fromBlock);
    }

    @Test
    void noShardsWithSilkTouchOrInstabuildAndArrowsStopAtFullGlass() {
        ServerPlayer steve = player(10010, 64, 10010);
        ItemStack pick = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:iron_pickaxe")));
        CompoundTag silk = new CompoundTag();
        silk.m_128359_("id", "minecraft:silk_touch");
        silk.m_128405_("lvl", 1);
        ListTag list = new ListTag();
        list.add(silk);
        // Silk touch is written straight into the stack's Enchantments list as an id and lvl tag.
        pick.m_41784_().m_128365_("Enchantments", list);
        steve.m_21008_(InteractionHand.MAIN_HAND, pick);
        BlockPos glass = new BlockPos(10010, 64, 10012);
        level.m_46597_(glass, Blocks.f_50058_.m_49966_());
        playerBreaks(steve, glass);
        steve.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        steve.m_150110_().f_35937_ = true;
        level.m_46597_(glass, Blocks.f_50058_.m_49966_());
        playerBreaks(steve, glass);
        // Zero covers both breaks, the silk touch one and the empty-handed one with the ability
        // flag set, because shards scans the whole level.
        assertEquals(0, shards());

        BlockPos block = new BlockPos(10012, 64, 10013);
        level.m_46597_(block, Blocks.f_50058_.m_49966_());
        Arrow arrow = new Arrow(level, 10012.5, 64.5, 10010.5);
        arrow.m_20334_(0, 0, 1.0);
        level.m_7967_(arrow);
        tick(5);
        // Full glass survives an arrow, and the arrow ends up in the ground instead.
        assertFalse(level.m_8055_(block).m_60795_());
        assertTrue(arrow.isInGround());
    }

    @Test
    void thrownBrickBreaksGlassIntoShards() {
        ServerPlayer steve = player(10020.5, 64, 10020.5);
        steve.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42460_, 3));
        BlockPos glass = new BlockPos(10020, 65, 10025);
        level.m_46597_(glass, Blocks.f_50058_.m_49966_());
        // Throwing runs on RightClickItem, and the handler must cancel the event, so post returns
        // true.
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(steve, InteractionHand.MAIN_HAND)));
        // One of the three bricks is used per throw, leaving 2.
        assertEquals(2, steve.m_21205_().m_41613_());
        assertTrue(steve.m_36335_().m_41519_(Items.f_42460_));
        // Exactly one projectile must exist within 2 blocks of the player right after the throw.
        assertEquals(1, level.m_45976_(ThrownBrickProjectile.class, steve.m_20191_().m_82400_(2)).size());
        tick(10);
        assertTrue(level.m_8055_(glass).m_60795_());
        int n = shards();
        assertTrue(n >= 2 && n <= 4, "shards " + n);
        // No projectile is left within 20 blocks, so the brick is gone after breaking the glass.
        assertTrue(level.m_45976_(ThrownBrickProjectile.class, steve.m_20191_().m_82400_(20)).isEmpty());
    }

    @Test
    void brickHurtsAMobAndIsUsedUpOnOtherBlocks() {
        ServerPlayer steve = player(10060.5, 64, 10060.5);
        Villager mob = EntityType.f_20492_.m_20615_(level);
        mob.m_6034_(10060.5, 64, 10063.5);
        mob.m_20242_(true);
        level.m_7967_(mob);
        BlockPos dirt = new BlockPos(10060, 65, 10066);
        level.m_46597_(dirt, Blocks.f_50493_.m_49966_());
        level.m_46597_(dirt.m_7495_(), Blocks.f_50493_.m_49966_());
        for (int i = 0; i < 2; i++) {
            // Each pass throws a fresh single item. The mob is then moved away, so only the first
            // throw can hit it and the second flies on toward the dirt.
            steve.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42691_));
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(steve, InteractionHand.MAIN_HAND));
            tick(15);
            mob.m_6034_(10070, 64, 10070);
        }
        // Health is exactly 1 below maximum, so only one hit landed.
        assertEquals(mob.m_21233_() - 1.0F, mob.m_21223_(), 1e-6);
        // The dirt is still in place and no brick remains, so the second throw was used up on the
        // block.
        assertTrue(level.m_8055_(dirt).m_60713_(Blocks.f_50493_));
        assertTrue(level.m_45976_(ThrownBrickProjectile.class, steve.m_20191_().m_82400_(20)).isEmpty());
    }

    @Test
    void splashWaterPutsOutMobFireCampfireAndCandleNearby() {
        BlockPos ground = new BlockPos(10030, 63, 10030);
        for (int x = -6; x <= 6; x++)
            for (int z = -6; z <= 6; z++) level.m_46597_(ground.m_7918_(x, 0, z), Blocks.f_50493_.m_49966_());
        Villager mob = EntityType.f_20492_.m_20615_(level);
        mob.m_6034_(10031.5, 64, 10030.5);
        mob.m_20254_(8);
        level.m_7967_(mob);
        BlockPos fire = ground.m_7918_(1, 1, 1);
        // farFire is 5 blocks from the splash point on x, while fire, campfire and candle are
        // within about 2, so only farFire must survive.
        BlockPos farFire = ground.m_7918_(5, 1, 0);
        BlockPos campfire = ground.m_7918_(-2, 1, 0);
        BlockPos candle = ground.m_7918_(0, 1, 2);
        level.m_46597_(fire, Blocks.f_50083_.m_49966_());
        level.m_46597_(farFire, Blocks.f_50083_.m_49966_());
        level.m_46597_(campfire, Blocks.f_50683_.m_49966_().m_61124_(BlockStateProperties.f_61443_, true));
        level.m_46597_(candle, Blocks.f_152483_.m_49966_().m_61124_(BlockStateProperties.f_61443_, true));

        // The first potion type must change nothing: the mob still burns and the fire remains.
        splash(Potions.f_43602_, 10030.5, 10030.5);
        assertTrue(mob.m_6060_() && level.m_8055_(fire).m_60713_(Blocks.f_50083_));
        // The second type must put out the mob, the near fire, the campfire and the candle.
        splash(Potions.f_43599_, 10030.5, 10030.5);
        assertFalse(mob.m_6060_());
        assertTrue(level.m_8055_(fire).m_60795_());
        assertFalse(level.m_8055_(farFire).m_60795_());
        assertFalse(level.m_8055_(campfire).m_61143_(BlockStateProperties.f_61443_));
        assertFalse(level.m_8055_(candle).m_61143_(BlockStateProperties.f_61443_));
    }

    private void splash(Potion type, double x, double z) {
        ThrownPotion potion = new ThrownPotion(EntityType.f_20486_, level);
        potion.m_37446_(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), type));
        potion.m_6034_(x, 66.5, z);
        // It starts 2.5 blocks above the ground surface and falls at 0.6 per tick, so 6 ticks are
        // enough to land.
        potion.m_20334_(0, -0.6, 0);
        level.m_7967_(potion);
        tick(6);
        // The potion entity must be gone, which shows it broke on impact.
        assertFalse(potion.m_6084_());
    }

    @Test
    void burningArrowsGoOutInRainNearPlayersOnly() {
        // Rain is set for the whole level, and finally turns it off even if an assertion fails.
        level.setRaining(true);
        try {
            player(10050, 64, 10050);
            Arrow near = new Arrow(level, 10052.5, 64, 10052.5);
            Arrow far = new Arrow(level, 10300.5, 64, 10052.5);
            for (Arrow a : new Arrow[] {near, far}) {
                // Both arrows get the same flag and the same burn, so distance from the player is
                // the only difference between them.
                a.m_20242_(true);
                a.m_20254_(5);
                level.m_7967_(a);
            }
            tick(2);
            // Within 2 ticks, the arrow about 2.5 blocks from the player goes out, while the one
            // 250 blocks away keeps burning.
            assertFalse(near.m_6060_());
            assertTrue(far.m_6060_());
        } finally {
            level.setRaining(false);
        }
    }
}
