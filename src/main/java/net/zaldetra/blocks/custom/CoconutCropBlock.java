/*
 * Models a coconut as a crop block with two properties: AGE from 0 to 2, and PLACED. A hanging
 * coconut (PLACED false) needs one of the palm blocks listed in isPalmSupport directly above it.
 * On random ticks it ages by one with chance 1 in GROW_CHANCE; once at MAX_AGE it drops as a
 * FallingCoconutEntity with chance 1 in FALL_CHANCE. Losing the block above, seen either in
 * m_7417_ for Direction.UP or in the random tick, removes an unripe coconut and drops a ripe one.
 * A coconut built by m_5573_ is PLACED at age 2, sits on the floor of its cell, and the random
 * tick never ages or drops it.
 */
package net.zaldetra.blocks.custom;

import net.zaldetra.blocks.ModBlocks;
import net.zaldetra.entity.ModEntityTypes;
import net.zaldetra.entity.custom.FallingCoconutEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/*
 * Coconut that hangs below palm blocks and grows through three ages.
 * A ripe hanging coconut can fall as an entity; a placed coconut rests on the ground.
 */
public class CoconutCropBlock extends CropBlock {
    /**
     * Range 0..2 must stay in step with MAX_AGE, since m_7959_ and m_7419_ hand both to the crop
     * base class.
     */
    public static final IntegerProperty AGE = IntegerProperty.m_61631_("age", 0, 2);
    /**
     * True marks a coconut resting on the ground; such states skip the support test, growth and
     * the fall roll.
     */
    public static final BooleanProperty PLACED = BooleanProperty.m_61465_("placed");

    public static final int MAX_AGE = 2;
    /**
     * Sizes are in sixteenths of a block. Each hanging shape reaches the top face (y 16) and grows
     * as a cube: age 0 is 6 wide (5..11, 10..16), age 1 is 8 wide (4..12, 8..16), age 2 is 10
     * wide.
     */
    private static final VoxelShape HANGING_AGE_0_SHAPE = m_49796_(5.0, 10.0, 5.0, 11.0, 16.0, 11.0);
    private static final VoxelShape HANGING_AGE_1_SHAPE = m_49796_(4.0, 8.0, 4.0, 12.0, 16.0, 12.0);
    private static final VoxelShape HANGING_AGE_2_SHAPE = m_49796_(3.0, 6.0, 3.0, 13.0, 16.0, 13.0);
    /**
     * Same 10-wide ripe size as the age 2 hanging shape, moved down to sit on the bottom face, y
     * 0..10.
     */
    private static final VoxelShape PLACED_AGE_2_SHAPE = m_49796_(3.0, 0.0, 3.0, 13.0, 10.0, 13.0);

    // 1 in GROW_CHANCE random ticks advances the age
    private static final int GROW_CHANCE = 7;

    // 1 in FALL_CHANCE random ticks drops a ripe coconut
    private static final int FALL_CHANCE = 900;

    public CoconutCropBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283915_)
                .m_60978_(0.8F)
                .m_60918_(SoundType.f_56736_)
                .m_60977_()
                .m_60955_());
        // Default state is an unripe hanging coconut, so only m_5573_ produces PLACED states.
        m_49959_(this.f_49792_.m_61090_().m_61124_(AGE, 0).m_61124_(PLACED, false));
    }

    @Override
    public IntegerProperty m_7959_() {
        return AGE;
    }

    @Override
    public int m_7419_() {
        return MAX_AGE;
    }

    /**
     * PLACED wins over age. Hanging states pick by age, with 0 or below taking the smallest shape
     * and anything above 1 the ripe one.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        if (state.m_61143_(PLACED)) {
            return PLACED_AGE_2_SHAPE;
        }

        int age = state.m_61143_(AGE);
        if (age <= 0)
            return HANGING_AGE_0_SHAPE;
        if (age == 1)
            return HANGING_AGE_1_SHAPE;
        return HANGING_AGE_2_SHAPE;
    }

    /**
     * Uses the same palm list as the upward check in m_7898_, so both agree on what counts as
     * support.
     */
    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        return isPalmSupport(state);
    }

    /**
     * Placed coconuts pass without reading any neighbour. Hanging ones look only one block up
     * (m_7494_) and need a palm block there.
     */
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        if (state.m_61143_(PLACED)) {
            return true;
        }

        BlockState aboveState = level.m_8055_(pos.m_7494_());
        return isPalmSupport(aboveState);
    }

    /**
     * Every coconut built here is already ripe and placed, so it takes the ground shape and skips
     * the growth branch.
     */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_()
                .m_61124_(AGE, MAX_AGE)
                .m_61124_(PLACED, true);
    }

    /**
     * Placed coconuts defer entirely to the base behaviour. For hanging ones, only a change coming
     * from above re-runs the support test. When it fails, the cell becomes air in both cases, and
     * only a ripe coconut spawns a falling entity first.
     */
    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
            BlockPos pos, BlockPos neighborPos) {
        if (state.m_61143_(PLACED)) {
            return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
        }

        if (direction == Direction.UP && !m_7898_(state, level, pos)) {
            int age = state.m_61143_(AGE);

            // Unripe coconuts just vanish when their support is gone
            if (age < MAX_AGE) {
                return Blocks.f_50016_.m_49966_();
            }

            // Ripe coconuts fall instead
            if (!level.m_5776_() && level instanceof ServerLevel serverLevel) {
                // spawnFallingCoconut already clears the block. Returning air afterwards matches
                // that, so the cell ends empty either way.
                spawnFallingCoconut(serverLevel, pos);
            }

            return Blocks.f_50016_.m_49966_();
        }

        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    // Crops stop random ticks at the maximum age; a coconut keeps them, so a ripe hanging one can
    // still fall or lose its support.
    @Override
    public boolean m_6724_(BlockState state) {
        return true;
    }

    /**
     * Support is tested first, so an unsupported ripe coconut drops at once instead of waiting on
     * the 1-in-900 roll. Supported placed coconuts then stop. Unripe ones age by one when
     * m_188503_(GROW_CHANCE) yields 0, writing with flag 3. Ripe ones fall when
     * m_188503_(FALL_CHANCE) yields 0.
     */
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!m_7898_(state, level, pos)) {
            if (state.m_61143_(PLACED) || state.m_61143_(AGE) < MAX_AGE) {
                level.m_7471_(pos, false);
            } else {
                spawnFallingCoconut(level, pos);
            }
            return;
        }

        if (state.m_61143_(PLACED)) {
            return;
        }

        int age = state.m_61143_(AGE);
        if (age < MAX_AGE) {
            if (random.m_188503_(GROW_CHANCE) == 0) {
                level.m_7731_(pos, state.m_61124_(AGE, age + 1), 3);
            }
            return;
        }

        if (random.m_188503_(FALL_CHANCE) == 0) {
            spawnFallingCoconut(level, pos);
        }
    }

    /**
     * Five palm blocks count as support; any other state above, air included, fails.
     */
    private static boolean isPalmSupport(BlockState state) {
        return state.m_60713_(ModBlocks.PALM_LEAVES.get())
                || state.m_60713_(ModBlocks.PALM_LOG.get())
                || state.m_60713_(ModBlocks.PALM_WOOD.get())
                || state.m_60713_(ModBlocks.STRIPPED_PALM_LOG.get())
                || state.m_60713_(ModBlocks.STRIPPED_PALM_WOOD.get());
    }

    private static void spawnFallingCoconut(ServerLevel level, BlockPos pos) {
        // Only a coconut still at this position can fall
        if (!level.m_8055_(pos).m_60713_(ModBlocks.COCONUT.get())) {
            return;
        }

        // The block is cleared before the entity is added, so a second call for the same cell
        // fails the guard above and spawns nothing.
        level.m_7471_(pos, false);

        FallingCoconutEntity entity = new FallingCoconutEntity(ModEntityTypes.FALLING_COCONUT.get(), level);
        // Starts centred in x and z, a quarter block above the cell's bottom, with a small
        // downward velocity of 0.08.
        entity.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.25, pos.m_123343_() + 0.5);
        entity.m_20334_(0.0, -0.08, 0.0);
        level.m_7967_(entity);
    }

    /**
     * Always the COCONUT block's item, whatever the age or PLACED value.
     */
    @Override
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        return new ItemStack(ModBlocks.COCONUT.get().m_5456_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here for the m_61124_ calls on AGE and PLACED in this
        // class to accept them.
        builder.m_61104_(AGE, PLACED);
    }
}
