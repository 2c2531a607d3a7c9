package net.zaldetra.sand;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.zaldetra.blocks.ModBlocks;
import net.zaldetra.blocks.custom.HydratedSandLayerBlock;
import net.zaldetra.enchantment.ModEnchantments;
import net.zaldetra.items.ModItems;
import net.zaldetra.items.tools.SandBundleItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.Test;

class SandBundleTest {
    private final MinecraftServer server = new MinecraftServer(Host.get().hashCode() + 3L);
    private final ServerLevel level = server.m_129783_();
    private final ServerPlayer player = new ServerPlayer(server, level, "Sandman");
    private final SandBundleItem bundle = (SandBundleItem) ModItems.SAND_BUNDLE.get();

    private ItemStack hold(int capacityLevel) {
        ItemStack stack = new ItemStack(bundle);
        if (capacityLevel > 0) {
            CompoundTag ench = new CompoundTag();
            ench.m_128359_("id", "bmc:capacity");
            ench.m_128405_("lvl", capacityLevel);
            ListTag list = new ListTag();
            list.add(ench);
            stack.m_41784_().m_128365_("Enchantments", list);
        }
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    private void scoop(BlockPos pos) {
        Vec3 hit = new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5);
        bundle.m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(hit, Direction.UP, pos, false)));
    }

    /** Capacity II holds 32 and refuses the 33rd; a scoop takes one layer off; fill bar and tooltip. */
    @Test
    void bundleScoopsSandUpToItsCapacity() {
        ItemStack stack = hold(2);
        SandBundleItem.setSandAmount(stack, 31);
        BlockPos sand = new BlockPos(5050, 64, 5000);
        level.m_7731_(sand, Blocks.f_49992_.m_49966_(), 3);
        scoop(sand);
        assertEquals(32, SandBundleItem.getSandAmount(stack));
        assertEquals(7, level.m_8055_(sand).m_61143_(HydratedSandLayerBlock.LAYERS));
        assertEquals(13, bundle.m_142158_(stack));
        scoop(sand);
        assertEquals(32, SandBundleItem.getSandAmount(stack));
        assertEquals(7, level.m_8055_(sand).m_61143_(HydratedSandLayerBlock.LAYERS));
        assertEquals("The sand bundle is full", player.getActionBarMessages().get(0).getString());

        ItemStack plain = hold(0);
        level.m_7731_(sand, ModBlocks.SAND_LAYER.get().m_49966_(), 3);
        scoop(sand);
        assertTrue(level.m_8055_(sand).m_60795_());
        assertEquals(1, SandBundleItem.getSandAmount(plain));
        assertEquals("Sand: 1/8", tooltip(plain).get(1).getString());
        assertEquals(3, tooltip(plain).size());
        assertFalse(ModEnchantments.CAPACITY.get().m_6081_(new ItemStack(Items.f_42463_)));
    }

    /** A throw blinds what the sand reaches (less from farther), not through a wall, and awards dirty_fighter. */
    @Test
    void thrownSandBlindsTheFirstTargetAndAwardsTheAdvancement() {
        player.m_6034_(5060.5, 64, 5000.5); // looking south (+z)
        Villager near = EntityType.f_20492_.m_20615_(level);
        near.m_6034_(5060.5, 64, 5003.5);
        level.m_7967_(near);
        Villager behindWall = EntityType.f_20492_.m_20615_(level);
        behindWall.m_6034_(5060.5, 64, 5006.5);
        level.m_7967_(behindWall);
        level.m_7731_(new BlockPos(5060, 65, 5005), Blocks.f_50493_.m_49966_(), 3);
        ItemStack stack = hold(0);
        SandBundleItem.setSandAmount(stack, 1);
        bundle.m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertEquals(200, near.m_21124_(MobEffects.f_19610_).m_19557_());
        assertNull(behindWall.m_21124_(MobEffects.f_19610_));
        assertEquals(0, SandBundleItem.getSandAmount(stack));
        assertTrue(player.m_36335_().m_41519_(bundle));
        assertTrue(player.m_8960_().isDone(server.m_129889_().m_136041_(new ResourceLocation("bmc", "dirty_fighter"))));
        bundle.m_7203_(level, player, InteractionHand.MAIN_HAND); // empty: nothing thrown
        assertEquals(1, bundle.m_142158_(stack));
    }

    private List<Component> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        bundle.m_7373_(stack, level, lines, () -> false);
        return lines;
    }
}
