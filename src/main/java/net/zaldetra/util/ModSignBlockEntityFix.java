/*
 * Widens two existing BlockEntityType instances, f_58924_ and f_244529_, so that their sets of
 * valid blocks also hold the palm sign blocks from ModBlocks. addPalmSignsToVanillaBlockEntities
 * calls addBlocksToBlockEntityType once per type. That method finds the private set field by
 * reflection through findValidBlocksField, copies the set, adds the blocks and writes the copy
 * back into the type.
 */
package net.zaldetra.util;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import net.zaldetra.blocks.ModBlocks;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ModSignBlockEntityFix {
    public static void addPalmSignsToVanillaBlockEntities() {
        addBlocksToBlockEntityType(
                BlockEntityType.f_58924_,
                ModBlocks.PALM_SIGN.get(),
                ModBlocks.PALM_WALL_SIGN.get()
        );

        addBlocksToBlockEntityType(
                BlockEntityType.f_244529_,
                ModBlocks.PALM_HANGING_SIGN.get(),
                ModBlocks.PALM_WALL_HANGING_SIGN.get()
        );
    }

    /**
     * Any reflection failure, including a missing field, is rethrown as a RuntimeException, so the
     * caller sees it and the set is never left half-changed.
     */
    private static void addBlocksToBlockEntityType(BlockEntityType<?> type, Block... blocks) {
        try {
            Field validBlocksField = findValidBlocksField();
            validBlocksField.setAccessible(true);

            @SuppressWarnings("unchecked")
            Set<Block> oldValidBlocks = (Set<Block>) validBlocksField.get(type);

            // The valid block set is replaced by an extended copy
            Set<Block> newValidBlocks = new HashSet<>(oldValidBlocks);

            for (Block block : blocks) {
                newValidBlocks.add(block);
            }

            // The field gets a new HashSet, so the original set object is never mutated, and a
            // block that is already present is absorbed by the set.
            validBlocksField.set(type, newValidBlocks);

        } catch (Exception exception) {
            throw new RuntimeException("Could not add palm signs to vanilla BlockEntityTypes", exception);
        }
    }

    /**
     * Tries the name validBlocks first and then f_58915_, so the lookup works under either field
     * name. If neither exists it throws one NoSuchFieldException that names both.
     */
    private static Field findValidBlocksField() throws NoSuchFieldException {
        Class<BlockEntityType> clazz = BlockEntityType.class;

        try {
            return clazz.getDeclaredField("validBlocks");
        } catch (NoSuchFieldException ignored) {
            try {
                return clazz.getDeclaredField("f_58915_");
            } catch (NoSuchFieldException secondIgnored) {
                throw new NoSuchFieldException("validBlocks / f_58915_");
            }
        }
    }
}
