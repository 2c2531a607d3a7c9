/*
 * Turns repeated hammer hits on a damaged anvil into a repair that goes one stage at a time.
 * addRepairProgress drives each hit: it gets the stage's cost from getRequiredIron, loads
 * AnvilRepairSavedData from the level's data storage, spends material and hammer durability, sets
 * a cooldown and plays hit effects. It then either swaps the block through repairAnvil or stores
 * the new count and shows it. Progress is keyed by BlockPos alone, so hits from different players
 * add to the same counter. The public predicates let callers check the held items, cooldown and
 * block before they call in.
 */
package net.zaldetra.util.anvil;

import net.zaldetra.items.ModItems;
import net.zaldetra.world.data.AnvilRepairSavedData;
import net.minecraft.ChatFormatting;
import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class AnvilRepairHelper {

    /**
     * Hits needed per stage: a f_50324_ anvil takes 4 hits to become f_50323_, which then takes 6
     * more to become f_50322_.
     */
    public static final int DAMAGED_TO_CHIPPED_IRON_COST = 4;
    public static final int CHIPPED_TO_NORMAL_IRON_COST = 6;

    public static final Item REPAIR_MATERIAL = Items.f_42416_;

    public static final int HAMMER_DAMAGE_PER_HIT = 1;
    /**
     * Cooldown in ticks, put on the hammer item after every hit, whether or not that hit finishes
     * the repair.
     */
    public static final int HAMMER_COOLDOWN_TICKS = 20;

    public static final SoundEvent HAMMER_HIT_SOUND = SoundEvents.f_11668_;
    public static final SoundEvent REPAIR_FINISH_SOUND = SoundEvents.f_11671_;

    public static final SoundSource SOUND_SOURCE = SoundSource.BLOCKS;

    public static final float HAMMER_HIT_VOLUME = 0.75F;
    public static final float HAMMER_HIT_PITCH = 1.25F;

    public static final float REPAIR_FINISH_VOLUME = 1.0F;
    public static final float REPAIR_FINISH_PITCH = 1.0F;

    public static final int HIT_PARTICLE_COUNT = 10;
    public static final double HIT_PARTICLE_Y_OFFSET = 1.05D;
    public static final double HIT_PARTICLE_SPREAD_XZ = 0.25D;
    public static final double HIT_PARTICLE_SPREAD_Y = 0.10D;
    public static final double HIT_PARTICLE_SPEED = 0.05D;

    public static final int FINISH_CRIT_PARTICLE_COUNT = 25;
    public static final int FINISH_SMOKE_PARTICLE_COUNT = 10;
    public static final double FINISH_PARTICLE_Y_OFFSET = 1.10D;
    public static final double FINISH_PARTICLE_SPREAD_XZ = 0.35D;
    public static final double FINISH_PARTICLE_SPREAD_Y = 0.15D;
    public static final double FINISH_PARTICLE_SPEED = 0.08D;
    public static final double FINISH_SMOKE_SPEED = 0.02D;

    public static final ChatFormatting NUMBER_COLOR = ChatFormatting.GRAY;
    public static final ChatFormatting SEPARATOR_COLOR = ChatFormatting.DARK_GRAY;
    public static final ChatFormatting TEXT_COLOR = ChatFormatting.GRAY;
    public static final ChatFormatting FINISH_MESSAGE_COLOR = ChatFormatting.GRAY;
    public static final ChatFormatting ERROR_MESSAGE_COLOR = ChatFormatting.GRAY;

    public static final boolean BOLD_NUMBERS = true;
    public static final boolean BOLD_TEXT = true;
    public static final boolean BOLD_FINISH_MESSAGE = true;
    public static final boolean BOLD_ERROR_MESSAGE = true;

    private AnvilRepairHelper() {
    }

    public static boolean isHoldingRepairHammer(ItemStack stack) {
        return stack.m_150930_(ModItems.SMITHING_HAMMER.get());
    }

    public static boolean isHoldingRepairMaterial(ItemStack stack) {
        return stack.m_150930_(REPAIR_MATERIAL);
    }

    /**
     * Reads the player's m_36335_ cooldowns for the hammer's item, which applyHammerCooldown sets.
     * addRepairProgress does not check this, so any gating has to happen before it is called.
     */
    public static boolean isHammerOnCooldown(Player player, ItemStack hammerStack) {
        return player.m_36335_().m_41519_(hammerStack.m_41720_());
    }

    public static boolean isRepairableAnvil(BlockState state) {
        return state.m_60713_(Blocks.f_50324_)
                || state.m_60713_(Blocks.f_50323_);
    }

    /**
     * Returns 0 for any block other than the two damaged stages, including f_50322_. That 0 is
     * what makes addRepairProgress return early without charging anything.
     */
    public static int getRequiredIron(BlockState state) {
        if (state.m_60713_(Blocks.f_50324_)) {
            return DAMAGED_TO_CHIPPED_IRON_COST;
        }

        if (state.m_60713_(Blocks.f_50323_)) {
            return CHIPPED_TO_NORMAL_IRON_COST;
        }

        return 0;
    }

    /**
     * Copies the f_48764_ property onto the next stage's default state, so the repaired anvil
     * keeps its facing. Any other state comes back unchanged.
     */
    public static BlockState getRepairedAnvilState(BlockState oldState) {
        Direction facing = oldState.m_61143_(AnvilBlock.f_48764_);

        if (oldState.m_60713_(Blocks.f_50324_)) {
            return Blocks.f_50323_.m_49966_()
                    .m_61124_(AnvilBlock.f_48764_, facing);
        }

        if (oldState.m_60713_(Blocks.f_50323_)) {
            return Blocks.f_50322_.m_49966_()
                    .m_61124_(AnvilBlock.f_48764_, facing);
        }

        return oldState;
    }

    /**
     * The two stacks are modified in place, and state should be the current state at pos, because
     * it picks both the cost and the block that replaces it.
     */
    public static void addRepairProgress(
            ServerLevel level,
            BlockPos pos,
            BlockState state,
            Player player,
            ItemStack hammerStack,
            ItemStack ironStack
    ) {
        int requiredIron = getRequiredIron(state);

        if (requiredIron <= 0) {
            return;
        }

        // m_164861_ either loads the stored data with AnvilRepairSavedData::load or creates a new
        // one, under the name from getDataName, so counts persist in the level's storage between
        // hits.
        AnvilRepairSavedData data = level.m_8895_().m_164861_(
                AnvilRepairSavedData::load,
                AnvilRepairSavedData::new,
                AnvilRepairSavedData.getDataName()
        );

        int currentProgress = data.getProgress(pos);
        // Example: a f_50323_ anvil with a stored count of 5 gets 6, which meets
        // CHIPPED_TO_NORMAL_IRON_COST, so the repair finishes. With a stored count of 2 it gets 3,
        // which is saved, and the player sees 3 of 6.
        int newProgress = currentProgress + 1;

        // Every cost of a hit is paid before the completion check, so the finishing hit is charged
        // like any other.
        consumeIron(player, ironStack);
        damageHammer(player, hammerStack);
        applyHammerCooldown(player, hammerStack);
        playHammerEffects(level, pos);

        if (newProgress >= requiredIron) {
            repairAnvil(level, pos, state);
            // Clearing the entry stops the old count from carrying into the next stage. Without
            // it, the 4 hits that made a f_50323_ anvil would already count toward its 6.
            data.clearProgress(pos);
            showRepairFinished(player);

            grantAnvilRepairAdvancement(player);
            return;
        }

        data.setProgress(pos, newProgress);
        showRepairProgress(player, newProgress, requiredIron);
    }

    /**
     * Takes one item from the stack only when the player's m_150110_().f_35937_ flag is clear.
     */
    private static void consumeIron(Player player, ItemStack ironStack) {
        if (!player.m_150110_().f_35937_) {
            ironStack.m_41774_(1);
        }
    }

    /**
     * Uses the same flag check as consumeIron. Otherwise m_41622_ applies HAMMER_DAMAGE_PER_HIT,
     * with a callback that passes EquipmentSlot.MAINHAND to m_21166_.
     */
    private static void damageHammer(Player player, ItemStack hammerStack) {
        if (player.m_150110_().f_35937_) {
            return;
        }

        hammerStack.m_41622_(
                HAMMER_DAMAGE_PER_HIT,
                player,
                brokenPlayer -> brokenPlayer.m_21166_(EquipmentSlot.MAINHAND)
        );
    }

    /**
     * The cooldown is set regardless of the flag, unlike the material and durability costs.
     */
    private static void applyHammerCooldown(Player player, ItemStack hammerStack) {
        player.m_36335_().m_41524_(
                hammerStack.m_41720_(),
                HAMMER_COOLDOWN_TICKS
        );
    }

    /**
     * Places the next stage's state, then plays REPAIR_FINISH_SOUND and emits two particle bursts.
     * Both are centred half a block in on x and z and FINISH_PARTICLE_Y_OFFSET above the block's
     * base.
     */
    public static void repairAnvil(ServerLevel level, BlockPos pos, BlockState oldState) {
        BlockState repairedState = getRepairedAnvilState(oldState);

        level.m_7731_(pos, repairedState, 3);

        level.m_5594_(
                null,
                pos,
                REPAIR_FINISH_SOUND,
                SOUND_SOURCE,
                REPAIR_FINISH_VOLUME,
                REPAIR_FINISH_PITCH
        );

        level.m_8767_(
                ParticleTypes.f_123797_,
                pos.m_123341_() + 0.5D,
                pos.m_123342_() + FINISH_PARTICLE_Y_OFFSET,
                pos.m_123343_() + 0.5D,
                FINISH_CRIT_PARTICLE_COUNT,
                FINISH_PARTICLE_SPREAD_XZ,
                FINISH_PARTICLE_SPREAD_Y,
                FINISH_PARTICLE_SPREAD_XZ,
                FINISH_PARTICLE_SPEED
        );

        // The second burst uses the same spread, but its own count and the slower
        // FINISH_SMOKE_SPEED.
        level.m_8767_(
                ParticleTypes.f_123762_,
                pos.m_123341_() + 0.5D,
                pos.m_123342_() + FINISH_PARTICLE_Y_OFFSET,
                pos.m_123343_() + 0.5D,
                FINISH_SMOKE_PARTICLE_COUNT,
                FINISH_PARTICLE_SPREAD_XZ,
                FINISH_PARTICLE_SPREAD_Y,
                FINISH_PARTICLE_SPREAD_XZ,
                FINISH_SMOKE_SPEED
        );
    }

    /**
     * Runs on every hit, including the finishing one, so that hit gets both the hit effects and
     * the finish effects.
     */
    public static void playHammerEffects(ServerLevel level, BlockPos pos) {
        level.m_5594_(
                null,
                pos,
                HAMMER_HIT_SOUND,
                SOUND_SOURCE,
                HAMMER_HIT_VOLUME,
                HAMMER_HIT_PITCH
        );

        level.m_8767_(
                ParticleTypes.f_123797_,
                pos.m_123341_() + 0.5D,
                pos.m_123342_() + HIT_PARTICLE_Y_OFFSET,
                pos.m_123343_() + 0.5D,
                HIT_PARTICLE_COUNT,
                HIT_PARTICLE_SPREAD_XZ,
                HIT_PARTICLE_SPREAD_Y,
                HIT_PARTICLE_SPREAD_XZ,
                HIT_PARTICLE_SPEED
        );
    }

    /**
     * Joins the current count, a separator, the required count and the translated message.bmc.iron
     * text into one component, for example "3 | 6" followed by that text. Only the separator is
     * forced to not be bold.
     */
    private static void showRepairProgress(Player player, int current, int required) {
        player.m_5661_(
                Component.m_237119_()
                        .m_7220_(Component.m_237113_(String.valueOf(current))
                                .m_130938_(style -> style
                                        .m_131140_(NUMBER_COLOR)
                                        .m_131136_(BOLD_NUMBERS)))
                        .m_7220_(Component.m_237113_(" | ")
                                .m_130938_(style -> style
                                        .m_131140_(SEPARATOR_COLOR)
                                        .m_131136_(false)))
                        .m_7220_(Component.m_237113_(String.valueOf(required))
                                .m_130938_(style -> style
                                        .m_131140_(NUMBER_COLOR)
                                        .m_131136_(BOLD_NUMBERS)))
                        .m_7220_(Component.m_237113_(" "))
                        .m_7220_(Component.m_237115_("message.bmc.iron")
                                .m_130938_(style -> style
                                        .m_131140_(TEXT_COLOR)
                                        .m_131136_(BOLD_TEXT))),
                true
        );
    }

    private static void showRepairFinished(Player player) {
        player.m_5661_(
                Component.m_237115_("message.bmc.anvil_repaired")
                        .m_130938_(style -> style
                                .m_131140_(FINISH_MESSAGE_COLOR)
                                .m_131136_(BOLD_FINISH_MESSAGE)),
                true
        );
    }

    /**
     * Shows the message.bmc.need_iron_offhand text in the error colour and bold setting.
     */
    public static void showMissingIronMessage(Player player) {
        player.m_5661_(
                Component.m_237115_("message.bmc.need_iron_offhand")
                        .m_130938_(style -> style
                                .m_131140_(ERROR_MESSAGE_COLOR)
                                .m_131136_(BOLD_ERROR_MESSAGE)),
                true
        );
    }

    /**
     * Players other than ServerPlayer are ignored, because the lookup goes through ServerPlayer's
     * f_8924_. If bmc:anvil_repairer is found, its criterion repaired_anvil is passed to
     * m_135988_. A missing advancement is skipped without error.
     */
    private static void grantAnvilRepairAdvancement(Player player) {
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        Advancement advancement = serverPlayer.f_8924_
                .m_129889_()
                .m_136041_(new ResourceLocation("bmc", "anvil_repairer"));

        if (advancement == null) {
            return;
        }

        serverPlayer.m_8960_().m_135988_(
                advancement,
                "repaired_anvil"
        );
    }
}
