/*
 * Makes a projectile that breaks into coconut slices when it hits an entity or a block, or once
 * its f_19797_ count passes 200. Its item comes from the COCONUT block. Both hit handlers and the
 * tick share one breakCoconut path, which shows particles, plays a sound, drops two slices and
 * removes the entity. All of that work runs only when the level's f_46443_ flag is clear.
 */
package net.zaldetra.entity.custom;

import net.zaldetra.blocks.ModBlocks;
import net.zaldetra.blocks.custom.CoconutCropBlock;
import net.zaldetra.items.ModItems;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.network.NetworkHooks;

public class FallingCoconutEntity extends ThrowableItemProjectile {

    private static final float HIT_DAMAGE = 4.0F;
    private static final int SLICE_DROP_COUNT = 2;
    /**
     * Subtracted from the y part of the velocity each tick in m_8119_, but only while m_20068_
     * returns false.
     */
    private static final double GRAVITY = 0.06D;

    public FallingCoconutEntity(EntityType<? extends FallingCoconutEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected Item m_7881_() {
        return ModBlocks.COCONUT.get().m_5456_();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        if (this.m_9236_().f_46443_) {
            return;
        }
        // The damage source names this coconut in both places rather than an owner, and the target
        // takes HIT_DAMAGE, 4.0, before the coconut breaks.
        result.m_82443_().m_6469_(this.m_9236_().m_269111_().m_269390_(this, this), HIT_DAMAGE);
        breakCoconut();
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        if (this.m_9236_().f_46443_) {
            return;
        }
        breakCoconut();
    }

    private void breakCoconut() {
        if (this.m_9236_().f_46443_) {
            return;
        }

        Level level = this.m_9236_();
        // Particles are sent only through a ServerLevel, while the sound, drop and removal below
        // run either way.
        if (level instanceof ServerLevel serverLevel) {
            // The particle shows the COCONUT block state at MAX_AGE with PLACED false: 18
            // particles spread 0.25 on each axis with speed 0.05.
            serverLevel.m_8767_(
                    new BlockParticleOption(
                            ParticleTypes.f_123794_,
                            ModBlocks.COCONUT.get().m_49966_().m_61124_(CoconutCropBlock.AGE, CoconutCropBlock.MAX_AGE)
                                    .m_61124_(CoconutCropBlock.PLACED, false)
                    ),
                    this.m_20185_(),
                    this.m_20186_(),
                    this.m_20189_(),
                    18,
                    0.25D,
                    0.25D,
                    0.25D,
                    0.05D
            );
        }
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_12630_, SoundSource.BLOCKS, 1.0F, 1.15F);
        // Drops SLICE_DROP_COUNT slices, here 2, at the entity's position before it is removed.
        this.m_19983_(new ItemStack(ModItems.COCONUT_SLICE.get(), SLICE_DROP_COUNT));
        // Removal comes last so the sound and the drop still use this entity's position.
        this.m_146870_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_ && !this.m_20068_()) {
            // Reads the current velocity, lowers its y by 0.06 and writes it back, so the fall
            // speeds up by that amount every tick.
            this.m_20256_(this.m_20184_().m_82520_(0.0D, -GRAVITY, 0.0D));
        }
        // Caps the lifetime: once f_19797_ passes 200, the coconut breaks where it is even if it
        // never hit anything.
        if (!this.m_9236_().f_46443_ && this.f_19797_ > 200) {
            breakCoconut();
        }
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
