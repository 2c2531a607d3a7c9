// Stand-in for Minecraft's Shapes: written from this mod's calls, not the real implementation.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));
    private static final VoxelShape EMPTY = new VoxelShape(List.of());

    private Shapes() {
    }

    public static VoxelShape m_83144_() {
        return BLOCK;
    }

    public static VoxelShape m_83040_() {
        return EMPTY;
    }

    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) {
        // A min above its max gives an empty shape here; the game's box throws
        // IllegalArgumentException for that and returns empty only for a near-zero thickness.
        if (x1 >= x2 || y1 >= y2 || z1 >= z2) {
            return EMPTY;
        }
        return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }

    /** True when one box of the shape fills the whole square of the block's given side. */
    public static boolean coversFace(VoxelShape shape, Direction face) {
        for (AABB box : shape.m_83299_()) {
            boolean coversX = box.f_82288_ <= 0 && box.f_82291_ >= 1;
            boolean coversY = box.f_82289_ <= 0 && box.f_82292_ >= 1;
            boolean coversZ = box.f_82290_ <= 0 && box.f_82293_ >= 1;
            boolean touches = switch (face) {
                case DOWN -> box.f_82289_ <= 0 && coversX && coversZ;
                case UP -> box.f_82292_ >= 1 && coversX && coversZ;
                case NORTH -> box.f_82290_ <= 0 && coversX && coversY;
                case SOUTH -> box.f_82293_ >= 1 && coversX && coversY;
                case WEST -> box.f_82288_ <= 0 && coversY && coversZ;
                case EAST -> box.f_82291_ >= 1 && coversY && coversZ;
            };
            if (touches) {
                return true;
            }
        }
        return false;
    }

    /** True when the shape covers the whole block. */
    public static boolean isFullBlock(VoxelShape shape) {
        for (AABB box : shape.m_83299_()) {
            if (box.f_82288_ <= 0 && box.f_82289_ <= 0 && box.f_82290_ <= 0
                    && box.f_82291_ >= 1 && box.f_82292_ >= 1 && box.f_82293_ >= 1) {
                return true;
            }
        }
        return false;
    }
}
