// Stand-in for Minecraft's Particle: written from this mod's calls, not the real implementation.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected double f_107209_, f_107210_, f_107211_;
    protected double f_107212_, f_107213_, f_107214_;
    protected double f_107215_, f_107216_, f_107217_;
    protected boolean f_107219_ = true;
    protected boolean f_107220_;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    protected int f_107224_;
    protected int f_107225_;
    protected float f_107226_;
    protected float f_107227_ = 1.0F, f_107228_ = 1.0F, f_107229_ = 1.0F;
    protected float f_107230_ = 1.0F;
    protected float f_172258_ = 0.98F;
    protected float bbWidth = 0.6F, bbHeight = 1.8F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        this.m_107250_(0.2F, 0.2F);
        this.f_107209_ = this.f_107212_ = x;
        this.f_107210_ = this.f_107213_ = y;
        this.f_107211_ = this.f_107214_ = z;
        this.f_107225_ = (int) (4.0F / (this.f_107223_.m_188501_() * 0.9F + 0.1F));
    }

    /** Default motion: age out, fall by gravity, move, slow by friction. */
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }
        this.f_107216_ -= 0.04D * this.f_107226_;
        // This stub adds the velocity straight to the position, with no block collision and no
        // extra slowing on the ground, unlike Minecraft, whose particle tick moves through
        // collision checks and slows a particle that stands on the ground.
        this.f_107212_ += this.f_107215_;
        this.f_107213_ += this.f_107216_;
        this.f_107214_ += this.f_107217_;
        this.f_107215_ *= this.f_172258_;
        this.f_107216_ *= this.f_172258_;
        this.f_107217_ *= this.f_172258_;
    }

    public abstract ParticleRenderType m_7556_();

    public void m_107274_() {
        this.f_107220_ = true;
    }

    protected void m_107250_(float width, float height) {
        this.bbWidth = width;
        this.bbHeight = height;
    }

    // Plain read-outs for tests.
    public boolean isAlive() { return !f_107220_; }
    public double getX() { return f_107212_; }
    public double getY() { return f_107213_; }
    public double getZ() { return f_107214_; }
    public double getXd() { return f_107215_; }
    public double getYd() { return f_107216_; }
    public double getZd() { return f_107217_; }
    public int getAge() { return f_107224_; }
    public int getLifetime() { return f_107225_; }
    public float getAlpha() { return f_107230_; }
    public float[] getColor() { return new float[] {f_107227_, f_107228_, f_107229_}; }
    public float getWidth() { return bbWidth; }
    public float getHeight() { return bbHeight; }
}
