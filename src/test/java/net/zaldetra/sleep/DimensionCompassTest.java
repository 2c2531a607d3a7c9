package net.zaldetra.sleep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.Test;

/** Compasses point at the nether arrival portal and the end exit, and the client needle follows the tags. */
class DimensionCompassTest {
    private final Minecraft mc = Host.get().client;
    private final MinecraftServer server = new MinecraftServer(12L);
    private final ServerLevel nether = server.getLevel(Level.f_46429_);
    private final ClampedItemPropertyFunction angle = ItemProperties.get(Items.f_42522_, new ResourceLocation("minecraft", "angle"));

    private ServerPlayer playerWithCompass(ItemStack compass) {
        ServerPlayer p = new ServerPlayer(server, server.m_129783_(), "Traveller");
        p.m_6034_(12000.5, 70, 12000.5);
        server.m_6846_().placeNewPlayer(p);
        p.m_150109_().f_35974_.set(0, compass);
        return p;
    }

    /** The needle as the client computes it for a local player standing there, facing yRot. */
    private float needle(ItemStack stack, ClientLevel level, float yRot) {
        LocalPlayer local = new LocalPlayer(level);
        local.m_6034_(12000.5, 70, 12000.5);
        local.m_146922_(yRot);
        return angle.call(stack, level, local, 0);
    }

    @Test
    void compassCarriedIntoTheNetherPointsAtTheArrivalPortalAndTheNeedleFollows() {
        nether.m_46597_(new BlockPos(12020, 70, 12000), Blocks.f_50142_.m_49966_());
        nether.m_46597_(new BlockPos(12005, 70, 12000), Blocks.f_50142_.m_49966_());
        ItemStack compass = new ItemStack(Items.f_42522_);
        ServerPlayer p = playerWithCompass(compass);
        p.changeDimension(nether, 12000.5, 70, 12000.5);

        CompoundTag tag = compass.m_41783_();
        assertTrue(tag.m_128471_("BMC_DimensionCompass"));
        assertEquals(12005, tag.m_128451_("BMC_CompassTargetX")); // the nearer of the two portal blocks
        assertEquals(70, tag.m_128451_("BMC_CompassTargetY"));
        assertEquals(12000, tag.m_128451_("BMC_CompassTargetZ"));
        assertEquals("minecraft:the_nether", tag.m_128461_("BMC_CompassDimension"));

        // The client now shows the nether: the portal lies east (+x).
        ClientLevel clientNether = new ClientLevel(mc, Level.f_46429_, 0L, new PrimaryLevelData());
        assertEquals(0.5F, needle(compass, clientNether, 90.0F), 1e-4F);  // facing west: behind
        assertEquals(0.75F, needle(compass, clientNether, 0.0F), 1e-4F);  // facing south: to the left
        // Seen from the overworld the nether tags do not apply: the needle points at world spawn (0, 64, 0),
        // north-west, behind and to the right.
        ClientLevel clientOverworld = new ClientLevel(mc, Level.f_46428_, 0L, new PrimaryLevelData());
        assertEquals(0.375F, needle(compass, clientOverworld, 0.0F), 1e-4F);

        // A compass picked up in the nether is set on the next tick from the portal saved on the player.
        ItemStack second = new ItemStack(Items.f_42522_);
        p.m_150109_().f_35976_.set(0, second);
        server.tick();
        assertEquals(12005, second.m_41783_().m_128451_("BMC_CompassTargetX"));
    }

    @Test
    void endExitIsTheTargetInTheEndAndOtherDimensionsStripTheTags() {
        ServerLevel end = server.getLevel(Level.f_46430_);
        end.m_46597_(new BlockPos(2, 60, -1), Blocks.f_50257_.m_49966_());
        ItemStack compass = new ItemStack(Items.f_42522_);
        compass.m_41784_().m_128359_("Custom", "kept");
        ServerPlayer p = playerWithCompass(compass);
        ItemStack plain = new ItemStack(Items.f_42522_);
        p.m_150109_().f_35974_.set(1, plain);

        p.changeDimension(nether, 12000.5, 70, 12000.5);
        // No portal near: the arrival point is saved as the target.
        assertEquals(12000, compass.m_41783_().m_128451_("BMC_CompassTargetX"));
        assertTrue(p.getPersistentData().m_128441_("BMC_NetherPortalX"));

        p.changeDimension(end, 100.5, 50, 0.5);
        CompoundTag tag = compass.m_41783_();
        assertEquals(2, tag.m_128451_("BMC_CompassTargetX"));
        assertEquals(60, tag.m_128451_("BMC_CompassTargetY"));
        assertEquals(-1, tag.m_128451_("BMC_CompassTargetZ"));
        assertEquals("minecraft:the_end", tag.m_128461_("BMC_CompassDimension"));

        p.changeDimension(server.m_129783_(), 0.5, 70, 0.5);
        assertFalse(compass.m_41783_().m_128441_("BMC_DimensionCompass"));
        assertEquals("kept", compass.m_41783_().m_128461_("Custom"));
        assertFalse(plain.m_41782_()); // nothing but the compass keys: no tag left at all
        assertFalse(p.getPersistentData().m_128441_("BMC_NetherPortalX"));
    }

    @Test
    void lodestoneCompassPointsAtItsLodestoneNotAtSpawn() {
        CompoundTag lodestone = new CompoundTag();
        lodestone.m_128405_("X", 12020);
        lodestone.m_128405_("Y", 70);
        lodestone.m_128405_("Z", 12000);
        ItemStack compass = new ItemStack(Items.f_42522_);
        compass.m_41784_().m_128365_("LodestonePos", lodestone);
        compass.m_41783_().m_128359_("LodestoneDimension", "minecraft:overworld");
        ClientLevel clientOverworld = new ClientLevel(mc, Level.f_46428_, 0L, new PrimaryLevelData());
        assertEquals(0.5F, needle(compass, clientOverworld, 90.0F), 1e-4F); // east of a player facing west: behind
    }
}
