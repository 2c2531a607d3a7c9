/*
 * Defines a Boat subclass whose m_38369_ returns the PALM_BOAT item from ModItems. It builds its
 * spawn packet with Forge's NetworkHooks so that the client can create this registered type.
 */
package net.zaldetra.entity.custom;

import net.zaldetra.items.ModItems;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class PalmBoatEntity extends Boat {
    public PalmBoatEntity(EntityType<? extends Boat> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public Item m_38369_() {
        return ModItems.PALM_BOAT.get();
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
