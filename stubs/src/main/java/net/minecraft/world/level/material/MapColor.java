// Stand-in for Minecraft's MapColor: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.material;

/** A block's colour on maps. */
public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor f_283761_ = new MapColor(2, 0xF7E9A3);
    public static final MapColor f_283915_ = new MapColor(7, 0x007C00);
    public static final MapColor f_283825_ = new MapColor(13, 0x8F7748);

    public final int id;
    public final int col;

    public MapColor(int id, int color) {
        this.id = id;
        this.col = color;
    }
}
