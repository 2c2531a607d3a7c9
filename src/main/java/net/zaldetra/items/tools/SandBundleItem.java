/*
 * A bundle limited to one per stack that stores sand as an integer in the stack's tag and spends
 * it on a thrown cloud. Using it on f_49992_ or on a sand layer block moves one unit into the
 * bundle and thins the block. Plain use throws a cloud that costs one unit, sends particles along
 * the player's look and applies MobEffects.f_19610_ to living entities along that line. Capacity
 * grows with the CAPACITY enchantment level. A 0–13 value and the tooltip report the amount
 * against capacity, and every write goes through setSandAmount, which clamps it to that range.
 */
package net.zaldetra.items.tools;

import java.util.List;

import javax.annotation.Nullable;

import net.zaldetra.blocks.ModBlocks;
import net.zaldetra.blocks.custom.HydratedSandLayerBlock;
import net.zaldetra.enchantment.ModEnchantments;
import net.zaldetra.items.ModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class SandBundleItem extends Item {
    /**
     * Capacity when there is no CAPACITY enchantment, or when its level is outside 1 to 3.
     */
    public static final int BASE_MAX_SAND = 8;
    /**
     * Tag key holding the current amount; a tag without it reads as 0.
     */
    public static final String SAND_TAG = "SandAmount";

    public SandBundleItem(Properties properties) {
        // Forces a maximum stack size of 1, so each stored amount belongs to exactly one item.
        super(properties.m_41487_(1));
    }

    public static int getSandAmount(ItemStack stack) {
        return stack.m_41784_().m_128451_(SAND_TAG);
    }

    public static int getMaxSandAmount(ItemStack stack) {
        int capacityLevel = EnchantmentHelper.m_44843_(ModEnchantments.CAPACITY.get(), stack);

        // Capacity doubles with each level: 1 gives 16, 2 gives 32, 3 gives 64, and any other
        // level, including 0 and levels above 3, falls back to 8.
        return switch (capacityLevel) {
            case 1 -> 16;
            case 2 -> 32;
            case 3 -> 64;
            default -> BASE_MAX_SAND;
        };
    }

    public static void setSandAmount(ItemStack stack, int amount) {
        int maxSand = getMaxSandAmount(stack);
        // Clamps the value to 0..capacity, so 70 on a level-3 bundle stores 64 and -1 stores 0.
        // Capacity is read only at write time, so getSandAmount does not shrink an amount that was
        // stored earlier.
        stack.m_41784_().m_128405_(SAND_TAG, Math.max(0, Math.min(maxSand, amount)));
    }

    public static boolean hasSand(ItemStack stack) {
        return getSandAmount(stack) > 0;
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return false;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();

        if (player == null) {
            return InteractionResult.PASS;
        }

        BlockPos pos = context.m_8083_();
        BlockState state = level.m_8055_(pos);

        boolean isSand = state.m_60713_(Blocks.f_49992_);
        boolean isSandLayer = state.m_60713_(ModBlocks.SAND_LAYER.get());

        // Only f_49992_ and sand layer blocks can be collected from; any other block passes.
        if (!isSand && !isSandLayer) {
            return InteractionResult.PASS;
        }

        int sandAmount = getSandAmount(stack);
        int maxSand = getMaxSandAmount(stack);

        // A full bundle still returns SUCCESS and changes no blocks. The "full" message goes out
        // only from the side where f_46443_ is false.
        if (sandAmount >= maxSand) {
            if (!level.f_46443_) {
                player.m_5661_(Component.m_237115_("message.bmc.sand_bundle.full")
                        .m_130940_(ChatFormatting.YELLOW), true);
            }
            return InteractionResult.SUCCESS;
        }

        if (!level.f_46443_) {
            setSandAmount(stack, sandAmount + 1);

            // Taking from a full sand block leaves a 7-layer block in its place, which removes one
            // unit's worth.
            if (isSand) {
                level.m_7731_(pos, ModBlocks.SAND_LAYER.get().m_49966_()
                        .m_61124_(HydratedSandLayerBlock.LAYERS, 7), 3);
            } else {
                int layers = state.m_61143_(HydratedSandLayerBlock.LAYERS);

                // A layer block loses one layer per use, and at 1 or fewer layers the block is
                // removed with m_7471_.
                if (layers <= 1) {
                    level.m_7471_(pos, false);
                } else {
                    level.m_7731_(pos, state.m_61124_(HydratedSandLayerBlock.LAYERS, layers - 1), 3);
                }
            }

            level.m_5594_(null, pos, SoundEvents.f_12331_, SoundSource.BLOCKS, 0.8F, 1.1F);
        }

        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        int sandAmount = getSandAmount(stack);

        // With nothing stored, the throw is refused and no cooldown is set.
        if (sandAmount <= 0) {
            return InteractionResultHolder.m_19098_(stack);
        }

        // The cast to ServerLevel relies on f_46443_ being false here. The cloud is thrown before
        // the amount drops by one.
        if (!level.f_46443_) {
            throwSandCloud((ServerLevel) level, player);
            setSandAmount(stack, sandAmount - 1);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12334_, SoundSource.PLAYERS, 0.8F, 1.2F);
        }

        // The 12-tick cooldown is set outside the flag check, so it applies on both sides.
        player.m_36335_().m_41524_(this, 12);
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    /**
     * Traces from the eye along the normalised look for up to 6 blocks, stopping at the first
     * collider block and ignoring fluids. Particles are spread along that segment, and living
     * entities whose box, grown by 0.8, the segment crosses are affected.
     */
    private void throwSandCloud(ServerLevel level, Player player) {
        Vec3 start = player.m_146892_();
        Vec3 look = player.m_20154_().m_82541_();
        double range = 6.0D;
        Vec3 end = start.m_82549_(look.m_82490_(range));

        BlockHitResult blockHit = level.m_45547_(new ClipContext(
                start, end,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                player
        ));

        if (blockHit.m_6662_() != HitResult.Type.MISS) {
            end = blockHit.m_82450_();
        }

        BlockParticleOption sandParticle = new BlockParticleOption(
                ParticleTypes.f_123794_,
                Blocks.f_49992_.m_49966_()
        );

        double realRange = start.m_82554_(end);
        // Particle bursts start 0.4 from the eye and repeat every 0.3 until the traced length.
        // With a clear 6-block path that is 0.4, 0.7 … 5.8, which makes 19 bursts of 8 particles;
        // a block hit closer than 0.4 gives none.
        for (double distance = 0.4D; distance < realRange; distance += 0.3D) {
            Vec3 pos = start.m_82549_(look.m_82490_(distance));
            level.m_8767_(sandParticle, pos.f_82479_, pos.f_82480_, pos.f_82481_, 8, 0.22D, 0.22D, 0.22D, 0.05D);
        }

        // Broad pass: every living entity other than the thrower that passes m_6084_ and lies
        // within the segment's box grown by 1.3. The exact test follows for each target.
        AABB hitBox = new AABB(start, end).m_82400_(1.3D);
        List<LivingEntity> targets = level.m_6443_(LivingEntity.class, hitBox, entity ->
                entity != player && entity.m_6084_()
        );

        for (LivingEntity target : targets) {
            // Exact test: the segment must pass through the target's box grown by 0.8, checked
            // with m_82371_.
            boolean hit = target.m_20191_().m_82400_(0.8D).m_82371_(start, end).isPresent();

            if (hit) {
                double distance = target.m_20270_(player);
                // Duration scales with closeness, from 100 ticks at 6 blocks or more up to 300 at
                // distance 0. For example, a target 3 blocks away has closeness 0.5 and gets 100 +
                // 200 × 0.5 = 200 ticks; the int cast truncates any fraction.
                double clampedDistance = Math.max(0.0D, Math.min(range, distance));
                double closeness = 1.0D - (clampedDistance / range);

                int minDuration = 5 * 20;
                int maxDuration = 15 * 20;
                int duration = minDuration + (int) ((maxDuration - minDuration) * closeness);

                target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, duration, 0));

                // For a ServerPlayer each hit target triggers the "hit_with_sand" criterion call
                // on the "bmc:dirty_fighter" entry, so one throw can make that call several times.
                if (player instanceof ServerPlayer serverPlayer) {
                    serverPlayer.m_8960_().m_135988_(
                            serverPlayer.f_8924_.m_129889_().m_136041_(
                                    new ResourceLocation("bmc", "dirty_fighter")
                            ),
                            "hit_with_sand"
                    );
                }
            }
        }
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        return true;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        int sandAmount = getSandAmount(stack);
        int maxSand = getMaxSandAmount(stack);

        // An empty bundle returns 1, not 0. Otherwise the result is amount over capacity scaled to
        // 13 and rounded: 4 of 8 gives 7 (6.5 rounds up), while 1 of 64 gives 0.
        if (sandAmount <= 0) {
            return 1;
        }

        return Math.round(13.0F * sandAmount / maxSand);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        return 0xE6C15A;
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        // True only for stacks of ModItems.SAND_BUNDLE.
        return stack.m_150930_(ModItems.SAND_BUNDLE.get());
    }

    @Override
    public int getEnchantmentValue(ItemStack stack) {
        return 1;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Tooltip order: a blank line, the amount as stored/capacity (for example 5/16), the shift
        // hint, and while shift is held a blank line, a features heading and three bullet lines.
        // The parent's lines are added last.
        tooltip.add(Component.m_237119_());

        tooltip.add(
                Component.m_237115_("tooltip.bmc.sand_bundle.amount")
                        .m_130940_(ChatFormatting.DARK_GRAY)
                        .m_7220_(Component.m_237113_(": ").m_130940_(ChatFormatting.DARK_GRAY))
                        .m_7220_(
                                Component.m_237113_(getSandAmount(stack) + "/" + getMaxSandAmount(stack))
                                        .m_130940_(ChatFormatting.GRAY)
                        )
        );

        tooltip.add(createShiftInfoLine(Screen.m_96638_()));

        // m_96638_ is read again here rather than reused, so the hint colour and the extra block
        // follow the same shift state only because both reads come from the same build.
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237119_());

            tooltip.add(
                    Component.m_237115_("tooltip.bmc.sand_bundle.features")
                            .m_130940_(ChatFormatting.GRAY)
                            .m_7220_(Component.m_237113_(":").m_130940_(ChatFormatting.DARK_GRAY))
            );

            tooltip.add(createFeatureLine("tooltip.bmc.sand_bundle.fill"));
            tooltip.add(createFeatureLine("tooltip.bmc.sand_bundle.throw"));
            tooltip.add(createFeatureLine("tooltip.bmc.sand_bundle.blindness"));
        }

        super.m_7373_(stack, level, tooltip, flag);
    }

    /**
     * Joins the .hold key, a bracketed literal "shift" and the .for_more_summary key with spaces.
     * Only the word shift changes colour: white when shiftDown is true, grey otherwise.
     */
    private static Component createShiftInfoLine(boolean shiftDown) {
        ChatFormatting shiftColor = shiftDown ? ChatFormatting.WHITE : ChatFormatting.GRAY;

        return Component.m_237115_("tooltip.bmc.sand_bundle.hold")
                .m_130940_(ChatFormatting.DARK_GRAY)
                .m_7220_(Component.m_237113_(" "))
                .m_7220_(Component.m_237113_("[").m_130940_(ChatFormatting.DARK_GRAY))
                .m_7220_(Component.m_237113_("shift").m_130940_(shiftColor))
                .m_7220_(Component.m_237113_("]").m_130940_(ChatFormatting.DARK_GRAY))
                .m_7220_(Component.m_237113_(" "))
                .m_7220_(
                        Component.m_237115_("tooltip.bmc.sand_bundle.for_more_summary")
                                .m_130940_(ChatFormatting.DARK_GRAY)
                );
    }

    /**
     * Indents by two spaces and adds a dark grey bullet before the translated feature text.
     */
    private static Component createFeatureLine(String translationKey) {
        return Component.m_237113_("  ")
                .m_7220_(Component.m_237113_("•").m_130940_(ChatFormatting.DARK_GRAY))
                .m_7220_(Component.m_237113_(" "))
                .m_7220_(
                        Component.m_237115_(translationKey)
                                .m_130940_(ChatFormatting.DARK_GRAY)
                );
    }
}
