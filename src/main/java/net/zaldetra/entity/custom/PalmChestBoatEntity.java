/*
 * Defines a ChestBoat subclass whose m_38369_ returns the PALM_CHEST_BOAT item from ModItems. Its
 * spawn packet comes from Forge's NetworkHooks, just as the plain palm boat's does.
 */
package net.zaldetra.entity.custom;

import net.zaldetra.items.ModItems;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.ChestBoat;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class PalmChestBoatEntity extends ChestBoat {
    public PalmChestBoatEntity(EntityType<? extends ChestBoat> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public Item m_38369_() {
        return ModItems.PALM_CHEST_BOAT.get();
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
