/*
 * Shared fixture for the right-click tests in this package. JUnit's default lifecycle builds a new
 * instance for each test method, so every test gets its own server, level and player from these
 * fields. The static block boots the mod once before any instance is built. `hold` puts a stack in
 * a hand and returns the stack as held. `click` posts a RightClickBlock event and returns it, so
 * callers can read isCanceled or getUseBlock after the handlers have run.
 */
package net.zaldetra.use;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.host.Host;
import net.minecraftforge.registries.ForgeRegistries;

/** A fresh server (after the mod has booted) with one player near x/z 9000. */
abstract class UseBase {
    static {
        // Runs when the class first loads, before any field below is set, so each new server
        // starts after the mod has booted.
        Host.get();
    }

    static final BlockPos AT = new BlockPos(9000, 64, 9000);
    final MinecraftServer server = new MinecraftServer(9);
    final ServerLevel level = server.m_129783_();
    final ServerPlayer player = new ServerPlayer(server, level, "Steve");

    UseBase() {
        // The player starts 3.5 blocks off AT in z and one block above its y.
        player.m_6034_(9000.5, 65, 9003.5);
        server.m_6846_().placeNewPlayer(player);
    }

    static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", id));
    }

    ItemStack hold(InteractionHand hand, Item item, int count) {
        player.m_21008_(hand, new ItemStack(item, count));
        // The stack is read back from the hand, so callers watch the stack the player actually
        // holds.
        return player.m_21120_(hand);
    }

    /** The player right-clicks a face of the block at pos, as the game posts it. */
    PlayerInteractEvent.RightClickBlock click(InteractionHand hand, BlockPos pos, Direction face) {
        // The hit result uses the block itself for both position and face, with the last argument
        // false.
        var event = new PlayerInteractEvent.RightClickBlock(player, hand, pos, new BlockHitResult(pos.m_252807_(), face, pos, false));
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    /**
     * Defaults to the main hand and the top face, the case most tests use.
     */
    PlayerInteractEvent.RightClickBlock click(BlockPos pos) {
        return click(InteractionHand.MAIN_HAND, pos, Direction.UP);
    }
}
