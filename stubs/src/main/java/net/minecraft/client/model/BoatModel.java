// Stand-in for Minecraft's BoatModel: written from this mod's calls, not the real implementation.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.vehicle.Boat;

/** Hull parts, two paddles and the water patch; nothing is posed or drawn. */
public class BoatModel extends ListModel<Boat> implements WaterPatchModel {
    private final ModelPart leftPaddle;
    private final ModelPart rightPaddle;
    private final ModelPart waterPatch;
    protected final List<ModelPart> parts = new ArrayList<>();

    public BoatModel(ModelPart root) {
        for (String name : new String[] {"bottom", "back", "front", "right", "left"}) parts.add(root.getChild(name));
        this.leftPaddle = root.getChild("left_paddle");
        this.rightPaddle = root.getChild("right_paddle");
        this.waterPatch = root.getChild("water_patch");
        parts.add(leftPaddle);
        parts.add(rightPaddle);
    }

    @Override
    public void m_6973_(Boat boat, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                        float headPitch) {
    }

    @Override
    public Iterable<ModelPart> parts() {
        return parts;
    }

    @Override
    public ModelPart m_102282_() {
        return waterPatch;
    }
}
