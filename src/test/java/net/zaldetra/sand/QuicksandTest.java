package net.zaldetra.sand;

import static org.junit.jupiter.api.Assertions.*;

import net.zaldetra.blocks.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.Test;

class QuicksandTest {
    private final MinecraftServer server = new MinecraftServer(Host.get().hashCode());
    private final ServerLevel level = server.m_129783_();

    /** Dirt at y 63 under quicksand at y 64..66, in the column x, z. */
    private void pit(int x, int z) {
        level.m_7731_(new BlockPos(x, 63, z), Blocks.f_50493_.m_49966_(), 3);
        for (int y = 64; y <= 66; y++) {
            level.m_7731_(new BlockPos(x, y, z), ModBlocks.QUICKSAND.get().m_49966_(), 3);
        }
    }

    private Villager villager(int x, double y, int z, boolean boots) {
        Villager v = EntityType.f_20492_.m_20615_(level);
        v.m_6034_(x + 0.5, y, z + 0.5);
        if (boots) {
            v.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42463_));
        }
        level.m_7967_(v);
        return v;
    }

    private void ticks(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
        }
    }

    @Test
    void unbootedSinkAndAreHurtWithHeadInsideBootedStandOnTopItemsAreSlowed() {
        pit(5000, 5000);
        pit(5002, 5000);
        Villager sinking = villager(5000, 65.0, 5000, false);
        sinking.m_20260_(true); // sneaking sinks at 0.006 a tick, else 0.0001
        Villager booted = villager(5002, 67.0, 5000, true);
        booted.m_20334_(0.1, 0, 0);
        ItemEntity item = new ItemEntity(level, 5000.5, 65.2, 5000.5, new ItemStack(Items.f_42463_));
        item.m_20334_(0.4, -0.5, 0);
        level.m_7967_(item);
        ticks(1);
        assertEquals(0.34, item.m_20184_().f_82479_, 1e-9);
        assertEquals(-0.02, item.m_20184_().f_82480_, 1e-9);

        ticks(39);
        assertTrue(sinking.m_20186_() < 64.8, "sank: " + sinking.m_20186_());
        assertTrue(sinking.m_21023_(MobEffects.f_19599_) && sinking.m_21023_(MobEffects.f_19597_));
        assertEquals(16.0F, sinking.m_21223_());
        assertEquals(67.0, booted.m_20186_(), 1e-6);
        assertTrue(booted.m_20185_() < 5002.8, "slowed on top: " + booted.m_20185_());
        assertEquals(20.0F, booted.m_21223_());
        assertFalse(booted.m_21023_(MobEffects.f_19599_));
    }

    /** QuicksandAirEvents hurts a player with the head inside; only a flying one is spared by the block. */
    @Test
    void playerWithHeadInQuicksandIsHurtEveryTenTicks() {
        pit(5004, 5000);
        ServerPlayer flying = new ServerPlayer(server, level, "Flyer");
        flying.m_150110_().f_35935_ = true;
        flying.m_6034_(5004.5, 64.0, 5000.5);
        server.m_6846_().placeNewPlayer(flying);
        ticks(20);
        assertEquals(18.0F, flying.m_21223_());
        assertFalse(flying.m_21023_(MobEffects.f_19597_));
    }
}
