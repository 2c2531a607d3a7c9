// Stand-in for Forge's NetworkHooks: written from this mod's calls, not the real implementation.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.common.extensions.IForgeMenuType;

public class NetworkHooks {
    private static int nextWindowId = 1;

    /** The packet that makes clients create the entity; it carries the entity itself. */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new SpawnEntity(entity);
    }

    public record SpawnEntity(Entity entity) implements Packet<ClientGamePacketListener> {
    }

    /** What was opened: the server's menu and the client's copy built from the extra data. */
    public record OpenedScreen(ServerPlayer player, int windowId, AbstractContainerMenu serverMenu,
                               AbstractContainerMenu clientMenu, Component title) {
    }

    private static final List<OpenedScreen> OPENED = new ArrayList<>();

    public static List<OpenedScreen> getOpenedScreens() {
        return OPENED;
    }

    /** Opens a menu whose extra data is the position of the block it belongs to. */
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        openScreen(player, provider, buf -> buf.m_130064_(pos));
    }

    /**
     * Builds the server menu from the provider, writes the extra data into a buffer and builds the
     * client's menu from it through the menu type's factory for the client's player, then opens
     * the screen bound to the menu type on the client, as the opening packet would.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        // Window ids count up from 1 across all players and never wrap; Forge takes them from the
        // player's own counter, 1 to 100.
        int windowId = nextWindowId++;
        AbstractContainerMenu menu = provider.m_7208_(windowId, player.m_150109_(), player);
        if (menu == null) return;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        extraDataWriter.accept(buf);
        Minecraft client = Minecraft.m_91087_();
        Inventory clientInventory = client != null && client.f_91074_ != null ? client.f_91074_.m_150109_() : player.m_150109_();
        AbstractContainerMenu clientMenu = menu.m_6772_() instanceof IForgeMenuType<?> type
                ? (AbstractContainerMenu) type.create(windowId, clientInventory, buf)
                : null;
        player.f_36095_ = menu;
        OPENED.add(new OpenedScreen(player, windowId, menu, clientMenu, provider.m_5446_()));
        if (client != null && clientMenu != null) {
            client.m_91152_(MenuScreens.create(menu.m_6772_(), clientMenu, clientInventory, provider.m_5446_()));
        }
    }
}
