/*
 * Makes a thrown brick that deals 1.0 damage to an entity it hits and shatters the glass it lands
 * on. On an entity hit it damages the target with the owner named in the source, plays a hit sound
 * and removes itself. On a block hit it tests the block against two lists of glass. For glass it
 * drops a random number of GLASS_SHARD items, removes the block and plays a break sound; for any
 * other block it plays the hit sound. Entity effects run only when m_5776_ is false, and block
 * effects only in a ServerLevel.
 */
package net.zaldetra.entity.custom;

import net.zaldetra.entity.ModEntityTypes;
import net.zaldetra.items.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StainedGlassBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class ThrownBrickProjectile extends ThrowableItemProjectile {
    private static final float ENTITY_HIT_DAMAGE = 1.0F;
    private static final int GLASS_BLOCK_SHARD_MIN = 2;
    private static final int GLASS_BLOCK_SHARD_MAX = 4;
    private static final int GLASS_PANE_SHARD_MIN = 1;
    private static final int GLASS_PANE_SHARD_MAX = 2;

    public ThrownBrickProjectile(EntityType<? extends ThrownBrickProjectile> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Used when a living entity throws a brick. The type comes from the THROWN_BRICK registry
     * object, so this constructor works only after ModEntityTypes has registered.
     */
    public ThrownBrickProjectile(Level level, LivingEntity owner, ItemStack thrownStack) {
        super(ModEntityTypes.THROWN_BRICK.get(), owner, level);
        // Stores a fresh stack built from the thrown item rather than thrownStack itself, so later
        // changes to the caller's stack do not reach the projectile.
        this.m_37446_(new ItemStack(thrownStack.m_41720_()));
    }

    @Override
    protected Item m_7881_() {
        return Items.f_42460_;
    }

    @Override
    protected float m_7139_() {
        return 0.03F;
    }

    @Override
    protected void m_5790_(EntityHitResult hitResult) {
        // The superclass handler runs first, on every side, before the early return below.
        super.m_5790_(hitResult);
        if (this.m_9236_().m_5776_()) {
            return;
        }

        Entity target = hitResult.m_82443_();
        Entity owner = this.m_19749_();
        // Unlike the coconut, the damage source passes the owner as its second argument, so the
        // hit is tied to whoever threw the brick.
        target.m_6469_(this.m_9236_().m_269111_().m_269390_(this, owner), ENTITY_HIT_DAMAGE);
        this.playHitSound();
        this.m_146870_();
    }

    @Override
    protected void m_8060_(BlockHitResult hitResult) {
        super.m_8060_(hitResult);

        // Returns before m_146870_, so the brick is removed here only on a ServerLevel.
        if (!(this.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        BlockPos pos = hitResult.m_82425_();
        BlockState state = level.m_8055_(pos);
        // The state was read before the block is removed at pos, so the shard count still sees
        // which kind of glass it was.
        if (isAnyGlass(state)) {
            dropGlassShards(level, pos, state);
            level.m_46961_(pos, false);
            playGlassBreak(level, pos);
        } else {
            playHitSound();
        }

        this.m_146870_();
    }

    private static boolean isAnyGlass(BlockState state) {
        // A block counts as glass if it matches either list; anything else only plays the hit
        // sound.
        return isThickGlass(state) || isGlassPane(state);
    }

    private static boolean isThickGlass(BlockState state) {
        Block block = state.m_60734_();
        // Matches any StainedGlassBlock by class, plus each block constant listed; a new kind of
        // glass must be added here or in isGlassPane to shatter.
        return state.m_60713_(Blocks.f_50058_)
                || state.m_60713_(Blocks.f_152498_)
                || block instanceof StainedGlassBlock
                || state.m_60713_(Blocks.f_50147_)
                || state.m_60713_(Blocks.f_50208_)
                || state.m_60713_(Blocks.f_50207_)
                || state.m_60713_(Blocks.f_50215_)
                || state.m_60713_(Blocks.f_50212_)
                || state.m_60713_(Blocks.f_50214_)
                || state.m_60713_(Blocks.f_50148_)
                || state.m_60713_(Blocks.f_50204_)
                || state.m_60713_(Blocks.f_50205_)
                || state.m_60713_(Blocks.f_50213_)
                || state.m_60713_(Blocks.f_50209_)
                || state.m_60713_(Blocks.f_50203_)
                || state.m_60713_(Blocks.f_50211_)
                || state.m_60713_(Blocks.f_50210_)
                || state.m_60713_(Blocks.f_50202_)
                || state.m_60713_(Blocks.f_50206_);
    }

    private static boolean isGlassPane(BlockState state) {
        Block block = state.m_60734_();
        // Matches any StainedGlassPaneBlock by class, plus each pane constant listed; a match here
        // also picks the smaller shard range.
        return state.m_60713_(Blocks.f_50185_)
                || block instanceof StainedGlassPaneBlock
                || state.m_60713_(Blocks.f_50303_)
                || state.m_60713_(Blocks.f_50364_)
                || state.m_60713_(Blocks.f_50363_)
                || state.m_60713_(Blocks.f_50371_)
                || state.m_60713_(Blocks.f_50368_)
                || state.m_60713_(Blocks.f_50370_)
                || state.m_60713_(Blocks.f_50304_)
                || state.m_60713_(Blocks.f_50307_)
                || state.m_60713_(Blocks.f_50361_)
                || state.m_60713_(Blocks.f_50369_)
                || state.m_60713_(Blocks.f_50365_)
                || state.m_60713_(Blocks.f_50306_)
                || state.m_60713_(Blocks.f_50367_)
                || state.m_60713_(Blocks.f_50366_)
                || state.m_60713_(Blocks.f_50305_)
                || state.m_60713_(Blocks.f_50362_);
    }

    private static void dropGlassShards(ServerLevel level, BlockPos pos, BlockState state) {
        // Panes take precedence: a state matched by isGlassPane gets the pane range, and every
        // other glass state gets the block range.
        int min = isGlassPane(state) ? GLASS_PANE_SHARD_MIN : GLASS_BLOCK_SHARD_MIN;
        int max = isGlassPane(state) ? GLASS_PANE_SHARD_MAX : GLASS_BLOCK_SHARD_MAX;
        // Worked example: a full block gives min 2, max 4 and a bound of 3, so if m_188503_ yields
        // 0 to 2 the count is 2 to 4; a pane gives a bound of 2 and 1 to 2 shards.
        int count = min + level.f_46441_.m_188503_(max - min + 1);
        Block.m_49840_(level, pos, new ItemStack(ModItems.GLASS_SHARD.get(), count));
    }

    private static void playGlassBreak(ServerLevel level, BlockPos pos) {
        // The sound is placed at the broken block, and its pitch is 0.9 plus 0.2 times the level's
        // random float.
        level.m_5594_(
                null,
                pos,
                SoundEvents.f_11983_,
                SoundSource.BLOCKS,
                1.0F,
                0.9F + level.f_46441_.m_188501_() * 0.2F
        );
    }

    private void playHitSound() {
        // Plays at the projectile's own coordinates in the PLAYERS source at volume 0.7, with a
        // pitch of 0.75 plus 0.2 times the level's random float.
        this.m_9236_().m_6263_(
                null,
                this.m_20185_(),
                this.m_20186_(),
                this.m_20189_(),
                SoundEvents.f_12446_,
                SoundSource.PLAYERS,
                0.7F,
                0.75F + this.m_9236_().f_46441_.m_188501_() * 0.2F
        );
    }
}
