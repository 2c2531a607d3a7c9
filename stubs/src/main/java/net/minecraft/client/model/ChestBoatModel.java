// Stand-in for Minecraft's ChestBoatModel: written from this mod's calls, not the real implementation.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

/** The boat model with the chest parts added. */
public class ChestBoatModel extends BoatModel {
    public ChestBoatModel(ModelPart root) {
        super(root);
        for (String name : new String[] {"chest_bottom", "chest_lid", "chest_lock"}) parts.add(root.getChild(name));
    }
}
