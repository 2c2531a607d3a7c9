// Stand-in for Minecraft's VoxelShape: written from this mod's calls, not the real implementation.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

/** A shape made of boxes in block-local coordinates (0..1). */
public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public boolean m_83281_() {
        return boxes.isEmpty();
    }

    /**
     * Returns the boxes as built; the game's shape rebuilds its boxes from a voxel grid, so their
     * split can differ.
     */
    public List<AABB> m_83299_() {
        return boxes;
    }

    public AABB m_83215_() {
        if (boxes.isEmpty()) {
            throw new UnsupportedOperationException("No bounds for empty shape.");
        }
        double x1 = 1, y1 = 1, z1 = 1, x2 = 0, y2 = 0, z2 = 0;
        for (AABB box : boxes) {
            x1 = Math.min(x1, box.f_82288_);
            y1 = Math.min(y1, box.f_82289_);
            z1 = Math.min(z1, box.f_82290_);
            x2 = Math.max(x2, box.f_82291_);
            y2 = Math.max(y2, box.f_82292_);
            z2 = Math.max(z2, box.f_82293_);
        }
        return new AABB(x1, y1, z1, x2, y2, z2);
    }

    @Override
    public String toString() {
        return "VoxelShape" + boxes;
    }
}
