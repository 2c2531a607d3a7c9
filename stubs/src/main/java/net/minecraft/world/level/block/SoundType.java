// Stand-in for Minecraft's SoundType: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

/** A block's sound set, known by name. */
public class SoundType {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType f_56736_ = new SoundType("wood");
    public static final SoundType f_56740_ = new SoundType("grass");
    public static final SoundType f_56746_ = new SoundType("sand");

    private final String name;

    public SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SoundType{" + name + "}";
    }
}
