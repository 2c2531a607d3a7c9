/*
 * Draws a smoke puff that grows, drifts with a supplied wind vector, darkens and fades over its
 * life, and spreads sideways once something stops it rising. The constructor fixes per-particle
 * wind offsets, a ceiling drift direction, a size range and an age limit. Each m_5989_ call
 * advances the age, eases the size with smoothStep, applies either rising or ceiling behaviour,
 * damps the step vector, moves axis by axis through moveWithBlockCollision and then recolours
 * through updateColorAndAlpha. ceilingMode is set either by isBlockedAbove or by an upward
 * collision and is never cleared. Provider passes its SpriteSet and the spawn arguments straight
 * to the constructor.
 */
package net.zaldetra.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockState;

public class FurnaceSmokeParticle extends TextureSheetParticle {

    private final SpriteSet sprites;

    private final double windX;
    private final double windZ;

    private final double randomWindX;
    private final double randomWindZ;

    private final double ceilingDriftX;
    private final double ceilingDriftZ;

    private final float startSize;
    private final float endSize;

    private boolean ceilingMode = false;

    protected FurnaceSmokeParticle(
            ClientLevel level,
            double x,
            double y,
            double z,
            double windX,
            double ySpeed,
            double windZ,
            SpriteSet sprites
    ) {
        super(level, x, y, z);

        this.sprites = sprites;

        this.windX = windX;
        this.windZ = windZ;

        // Per-particle sideways offset computed as (draw − 0.5) × 0.004, so a draw of 0.75 gives
        // 0.001; it is added at spawn and again at 8% each rising tick.
        this.randomWindX = (this.f_107223_.m_188500_() - 0.5D) * 0.004D;
        this.randomWindZ = (this.f_107223_.m_188500_() - 0.5D) * 0.004D;

        // The spread direction under a ceiling is an angle over a full turn; its speed is 0.012
        // plus draw × 0.020, so a draw of 0.5 gives 0.022, split by cos and sin into X and Z.
        double ceilingAngle = this.f_107223_.m_188500_() * Math.PI * 2.0D;
        double ceilingSpeed = 0.012D + this.f_107223_.m_188500_() * 0.020D;

        this.ceilingDriftX = Math.cos(ceilingAngle) * ceilingSpeed;
        this.ceilingDriftZ = Math.sin(ceilingAngle) * ceilingSpeed;

        // Only 35% of the given wind applies at spawn, so windX 0.1 starts at 0.035 plus the
        // offset; m_5989_ adds more wind as the puff ages.
        this.f_107215_ = windX * 0.35D + this.randomWindX;
        this.f_107216_ = ySpeed;
        this.f_107217_ = windZ * 0.35D + this.randomWindZ;

        // Base age limit of 175 plus the m_188503_(45) draw; m_5989_ compares f_107224_ against
        // it.
        this.f_107225_ = 175 + this.f_107223_.m_188503_(45);

        this.startSize = 0.10F + this.f_107223_.m_188501_() * 0.04F;
        this.endSize = 1.50F + this.f_107223_.m_188501_() * 0.35F;

        // f_107663_ starts at startSize, and m_5989_ moves it toward endSize.
        this.f_107663_ = this.startSize;

        this.f_107226_ = -0.0012F;

        // La fumée ralentit à chaque tick.
        this.f_172258_ = 0.982F;

        this.f_107219_ = false;
        this.m_107250_(2.5F, 2.5F);

        // 0.66 is the same factor updateColorAndAlpha fades from after 72% of life, so alpha does
        // not jump when fading starts.
        this.f_107230_ = 0.66F;

        // Fumée grise / noir doux, jamais blanche.
        this.f_107227_ = 0.88F + this.f_107223_.m_188501_() * 0.06F;
        this.f_107228_ = 0.86F + this.f_107223_.m_188501_() * 0.06F;
        this.f_107229_ = 0.80F + this.f_107223_.m_188501_() * 0.06F;

        this.m_108339_(sprites);
    }

    @Override
    public void m_5989_() {
        if (this.f_107220_) {
            return;
        }

        // The previous-position fields take the current coordinates before any movement, so they
        // hold the position at the start of this tick.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // The age is compared before it is incremented: with a limit of 200, the tick going from
        // 199 to 200 survives with progress 1.0, and the next one removes the particle.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }

        float progress = (float) this.f_107224_ / (float) this.f_107225_;
        // smoothStep eases both ends: progress 0.25 gives 0.15625 and 0.5 gives 0.5, so growth is
        // slow at first, fastest midway, and slow again at the end.
        float curve = smoothStep(progress);

        // La texture grandit en douceur.
        this.f_107663_ = this.startSize + (this.endSize - this.startSize) * curve;

        // The first time the point 0.35 above is blocked, the vertical step is zeroed; after that,
        // the 0.03 factor keeps it at zero.
        if (!ceilingMode && isBlockedAbove()) {
            ceilingMode = true;
            this.f_107216_ = 0.0D;
        }

        if (ceilingMode) {
            // Quand elle touche le plafond, elle s’étale horizontalement.
            this.f_107216_ *= 0.03D;
            // Each tick adds 14% of the fixed drift and then damps by 0.992, on top of the shared
            // damping below.
            this.f_107215_ += ceilingDriftX * 0.14D;
            this.f_107217_ += ceilingDriftZ * 0.14D;

            this.f_107215_ *= 0.992D;
            this.f_107217_ *= 0.992D;
        } else {
            // Commence presque verticale,
            // puis prend le vent de plus en plus haut.
            double windPower = 0.020D + progress * 0.090D;

            this.f_107215_ += windX * windPower + randomWindX * 0.08D;
            this.f_107217_ += windZ * windPower + randomWindZ * 0.08D;

            // Montée douce.
            this.f_107216_ += 0.00055D;
        }

        // The shared damping runs after either branch has added its push, so both rising and
        // spreading smoke slow down.
        this.f_107215_ *= this.f_172258_;
        this.f_107216_ *= this.f_172258_;
        this.f_107217_ *= this.f_172258_;

        moveWithBlockCollision();

        updateColorAndAlpha(progress);

        this.m_108339_(this.sprites);
    }

    /**
     * Tries X, then Y, then Z, each checked at coordinates already updated for earlier axes; a
     * blocked axis keeps its coordinate and loses its step, and only an upward Y block turns on
     * ceilingMode.
     */
    private void moveWithBlockCollision() {
        double nextX = this.f_107212_ + this.f_107215_;
        double nextY = this.f_107213_ + this.f_107216_;
        double nextZ = this.f_107214_ + this.f_107217_;

        if (isBlocked(nextX, this.f_107213_, this.f_107214_)) {
            this.f_107215_ = 0.0D;
        } else {
            this.f_107212_ = nextX;
        }

        if (isBlocked(this.f_107212_, nextY, this.f_107214_)) {
            if (this.f_107216_ > 0.0D) {
                ceilingMode = true;
            }

            this.f_107216_ = 0.0D;
        } else {
            this.f_107213_ = nextY;
        }

        if (isBlocked(this.f_107212_, this.f_107213_, nextZ)) {
            this.f_107217_ = 0.0D;
        } else {
            this.f_107214_ = nextZ;
        }
    }

    /**
     * Probes a single point 0.35 above, so spreading can begin before the puff actually touches
     * the block.
     */
    private boolean isBlockedAbove() {
        return isBlocked(this.f_107212_, this.f_107213_ + 0.35D, this.f_107214_);
    }

    /**
     * The order of checks matters: air is open; any fluid blocks, even inside a wall or fence;
     * chimney blocks are open; anything else falls back to m_60815_.
     */
    private boolean isBlocked(double x, double y, double z) {
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        BlockState state = this.f_107208_.m_8055_(pos);

        if (state.m_60795_()) {
            return false;
        }

        // Les fluides bloquent la fumée.
        if (!state.m_60819_().m_76178_()) {
            return true;
        }

        // Les blocs “cheminée” ne bloquent pas la fumée,
        // donc elle peut sortir de la cheminée.
        if (isChimneyBlock(state)) {
            return false;
        }

        // Les vrais blocs pleins bloquent la fumée.
        return state.m_60815_();
    }

    /**
     * Walls, fences, fence gates and iron bars count as open, so smoke spawned inside a column of
     * them rises through it.
     */
    private static boolean isChimneyBlock(BlockState state) {
        return state.m_60734_() instanceof WallBlock
                || state.m_60734_() instanceof FenceBlock
                || state.m_60734_() instanceof FenceGateBlock
                || state.m_60734_() instanceof IronBarsBlock;
    }

    /**
     * Three colour bands cover progress 0–0.35, 0.35–0.75 and 0.75–1, and each band ends on the
     * next one's start value. For example, progress 0.55 gives local 0.5 and red 0.56.
     */
    private void updateColorAndAlpha(float progress) {
        if (progress < 0.35F) {
            // Gris clair / argent.
            this.f_107227_ = lerpColor(0.88F, 0.70F, progress / 0.35F);
            this.f_107228_ = lerpColor(0.86F, 0.68F, progress / 0.35F);
            this.f_107229_ = lerpColor(0.80F, 0.62F, progress / 0.35F);
        } else if (progress < 0.75F) {
            // Gris moyen.
            float local = (progress - 0.35F) / 0.40F;

            this.f_107227_ = lerpColor(0.70F, 0.42F, local);
            this.f_107228_ = lerpColor(0.68F, 0.40F, local);
            this.f_107229_ = lerpColor(0.62F, 0.36F, local);
        } else {
            // Noir doux, jamais blanche.
            float local = (progress - 0.75F) / 0.25F;

            this.f_107227_ = lerpColor(0.42F, 0.22F, local);
            this.f_107228_ = lerpColor(0.40F, 0.21F, local);
            this.f_107229_ = lerpColor(0.36F, 0.19F, local);
        }

        // La transparence ne commence qu'à 72 % de la vie de la particule.
        if (progress > 0.72F) {
            // At progress 0.86, alphaProgress is 0.5 and alpha is 0.33; at 1.0, alpha reaches 0.
            float alphaProgress = (progress - 0.72F) / 0.28F;
            this.f_107230_ = 0.66F * (1.0F - alphaProgress);
        }

        // Between 45% and 72% this cut compounds every tick. After 72%, the line above rewrites
        // alpha each tick, so only one 0.965 factor applies.
        if (ceilingMode && progress > 0.45F) {
            this.f_107230_ *= 0.965F;
        }
    }

    private static float smoothStep(float value) {
        return value * value * (3.0F - 2.0F * value);
    }

    private static float lerpColor(float start, float end, float progress) {
        return start + (end - start) * progress;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    /**
     * Factory holding the SpriteSet; the spawn's three speed arguments arrive as windX, ySpeed and
     * windZ.
     */
    public static class Provider implements ParticleProvider<SimpleParticleType> {

        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(
                SimpleParticleType type,
                ClientLevel level,
                double x,
                double y,
                double z,
                double windX,
                double ySpeed,
                double windZ
        ) {
            return new FurnaceSmokeParticle(level, x, y, z, windX, ySpeed, windZ, sprites);
        }
    }
}
