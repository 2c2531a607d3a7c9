// Stand-in for Minecraft's TextureSheetParticle: written from this mod's calls, not the real implementation.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class TextureSheetParticle extends SingleQuadParticle {
    private SpriteSet spriteSet;
    private int spriteFrame;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    /** Picks the sprite frame for the current age out of the set's frames. */
    public void m_108339_(SpriteSet sprites) {
        if (!this.f_107220_) {
            this.spriteSet = sprites;
            this.spriteFrame = sprites.frameFor(this.f_107224_, this.f_107225_);
        }
    }

    public SpriteSet getSpriteSet() { return spriteSet; }
    public int getSpriteFrame() { return spriteFrame; }
}
