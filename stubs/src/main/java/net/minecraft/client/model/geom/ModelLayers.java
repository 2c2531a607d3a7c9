// Stand-in for Minecraft's ModelLayers: written from this mod's calls, not the real implementation.
package net.minecraft.client.model.geom;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.vehicle.Boat;

public class ModelLayers {
    public static ModelLayerLocation m_171289_(Boat.Type type) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", "boat/" + type.name().toLowerCase(Locale.ROOT)), "main");
    }

    public static ModelLayerLocation m_233550_(Boat.Type type) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", "chest_boat/" + type.name().toLowerCase(Locale.ROOT)), "main");
    }
}
