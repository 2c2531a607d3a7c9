// Stand-in for Minecraft's WaterPatchModel: written from this mod's calls, not the real implementation.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public interface WaterPatchModel {
    ModelPart m_102282_();
}
