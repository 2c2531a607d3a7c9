/*
 * Recolors a placed block when a player right-clicks it with a dye, swapping it for the same kind
 * of block in the dye's color. A static table is filled once from thirteen color-family functions
 * and maps every family member to the function that picks its sibling for a given DyeColor. The
 * Forge right-click handler looks the clicked block up there and checks hand, sneaking and build
 * permission. It then cancels the normal interaction and, only when m_5776_ is false, replaces the
 * block. Beds, banners and shulker boxes go to helpers that rebuild both bed halves or carry the
 * block entity tag over, while other blocks get a new state with matching properties. A successful
 * swap plays a sound and takes one dye unless m_7500_ is true.
 */
package net.zaldetra.event.quality_of_life;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BannerBlock;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.WallBannerBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DyeRecolorBlockEvents {

    /**
     * Keyed by block identity, with the whole family function as the value: a lookup on orange
     * wool returns the wool function, which can then produce any of the sixteen wool colors. The
     * map is filled only in the static initializer and is only read after that.
     */
    private static final Map<Block, Function<DyeColor, Block>> RECOLORABLE_BLOCKS = new HashMap<>();

    static {
        // Each call adds every block the family function returns across the sixteen DyeColor
        // values, so the thirteen families give at most 208 keys. A block returned by two families
        // keeps the family that was registered last.
        registerColorFamily(DyeRecolorBlockEvents::wool);
        registerColorFamily(DyeRecolorBlockEvents::carpet);
        registerColorFamily(DyeRecolorBlockEvents::terracotta);
        registerColorFamily(DyeRecolorBlockEvents::glazedTerracotta);
        registerColorFamily(DyeRecolorBlockEvents::concrete);
        registerColorFamily(DyeRecolorBlockEvents::concretePowder);
        registerColorFamily(DyeRecolorBlockEvents::stainedGlass);
        registerColorFamily(DyeRecolorBlockEvents::stainedGlassPane);
        registerColorFamily(DyeRecolorBlockEvents::bed);
        registerColorFamily(DyeRecolorBlockEvents::candle);

        // Familias de pancartas (suelo y pared)
        registerColorFamily(DyeRecolorBlockEvents::banner);
        // Floor and wall banners are separate families, so dye on a wall banner only yields
        // another wall banner, and dye on a floor banner only yields another floor banner.
        registerColorFamily(DyeRecolorBlockEvents::wallBanner);

        // Shulker boxes are registered last, but this only affects which family wins if a block
        // appears in more than one family.
        registerColorFamily(DyeRecolorBlockEvents::shulkerBox);

    }

    /**
     * Captures the old block entity's tag before the swap, sets the new state, then loads the tag
     * into the block entity that m_7702_ returns for pos afterwards. It always returns true, so
     * the caller plays the sound and uses dye even when no tag was copied.
     */
    private static boolean recolorBanner(Level level, BlockPos pos, BlockState oldState, Block newBannerBlock) {
        // Guardar NBT antiguo
        BlockEntity oldBlockEntity = level.m_7702_(pos);
        // Stays null when there was no block entity at pos, in which case the new banner is placed
        // and nothing is loaded into it.
        CompoundTag oldTag = null;
        if (oldBlockEntity != null) {
            oldTag = oldBlockEntity.m_187480_();
        }

        // Copiar propiedades del estado antiguo al nuevo (incluye ROTATION/FACING según el tipo)
        BlockState newState = copyProperties(oldState, newBannerBlock.m_49966_());

        // Reemplazar bloque
        level.m_7731_(pos, newState, 3);

        // The old data is applied only when both a captured tag and a block entity at pos after
        // the swap exist.
        if (oldTag != null) {
            BlockEntity newBlockEntity = level.m_7702_(pos);
            if (newBlockEntity != null) {
                // Asegurar coordenadas correctas
                oldTag.m_128405_("x", pos.m_123341_());
                oldTag.m_128405_("y", pos.m_123342_());
                oldTag.m_128405_("z", pos.m_123343_());

                // The load has to come after m_7731_, because it targets the block entity that
                // belongs to the new state.
                newBlockEntity.m_142466_(oldTag);
                newBlockEntity.m_6596_();

                // Notificar al cliente
                level.m_7260_(pos, newState, newState, 3);
            }
        }
        return true;
    }

    /**
     * An early return leaves the event untouched, so the game's normal handling runs. Every path
     * that gets past the permission check cancels the event.
     */
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Solo procesar en la mano principal para evitar dobles interacciones
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        ItemStack stack = event.getItemStack();
        // The pattern binding gives the DyeItem whose m_41089_ supplies the DyeColor used below.
        // Any other held item ends handling here.
        if (!(stack.m_41720_() instanceof DyeItem dyeItem)) return;

        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState oldState = level.m_8055_(pos);

        // Any block outside the registered families gets null from the map and is left to normal
        // handling.
        Function<DyeColor, Block> recolorFunction = RECOLORABLE_BLOCKS.get(oldState.m_60734_());
        if (recolorFunction == null) return;

        DyeColor color = dyeItem.m_41089_();
        Block newBlock = recolorFunction.apply(color);
        // Returning when the target is the current block means dyeing a block its own color does
        // nothing here and costs no dye: for example, red dye on red wool yields the red wool
        // block again.
        if (newBlock == null || newBlock == oldState.m_60734_()) return;

        // Verificar si es una cama
        boolean isBed = oldState.m_60734_() instanceof BedBlock;

        // Para camas: solo permitir con shift
        if (isBed && !event.getEntity().m_6144_()) {
            return; // Permitir colocación normal de la cama
        }

        // Verificar si es una shulker box
        boolean isShulkerBox = oldState.m_60734_() instanceof ShulkerBoxBlock;

        // Para shulker boxes, solo permitir con shift
        if (isShulkerBox && !event.getEntity().m_6144_()) {
            return; // Permitir colocación normal de la shulker box
        }

        // A player who may not build here, such as one in adventure mode, keeps the normal
        // interaction.
        if (!event.getEntity().m_36204_(pos.m_121945_(event.getFace()), event.getFace(), stack)) return;

        // Marcar evento como manejado ANTES de procesar
        event.setCanceled(true);
        // SUCCESS is reported as the result of the interaction in place of whatever the default
        // handling would have returned.
        event.setCancellationResult(InteractionResult.SUCCESS);

        // Both sides reach the cancel above, so both treat the click as handled. Only when m_5776_
        // is false does the code go on to change the world, play the sound and shrink the stack.
        if (level.m_5776_()) return;

        // Set by whichever branch performs the swap. recolorBed can leave it false, and then the
        // event stays cancelled but no sound plays and no dye is used.
        boolean success = false;

        // Manejo específico para camas
        if (isBed) {
            success = recolorBed(level, pos, oldState, newBlock);
        }
        // Manejo específico para pancartas (pared y suelo)
        else if (oldState.m_60734_() instanceof BannerBlock || oldState.m_60734_() instanceof WallBannerBlock) {
            // Banners take this branch rather than the generic one, because the generic branch
            // below sets a state without loading any block entity data.
            success = recolorBanner(level, pos, oldState, newBlock);
        }
        // Manejo específico para shulker boxes
        else if (oldState.m_60734_() instanceof ShulkerBoxBlock) {
            // Same tag carry-over as for banners, which per recolorShulkerBox's own comments
            // includes the box's stored contents.
            success = recolorShulkerBox(level, pos, oldState, newBlock);
        }
        else {
            // Lógica para otros bloques
            BlockState newState = copyProperties(oldState, newBlock.m_49966_());
            // Blocks without extra data, such as wool or concrete, get a state built by
            // copyProperties, set with flag 3, and always count as a success.
            level.m_7731_(pos, newState, 3);
            success = true;
        }

        // Reached only on the side where m_5776_ is false, since the other side returned right
        // after cancelling.
        if (success) {
            // Sonido después del recoloreado
            level.m_5594_(null, pos, SoundEvents.f_144133_, SoundSource.BLOCKS, 1.0F, 1.0F);

            // Consumir tinte si no es creativo
            if (!event.getEntity().m_7500_()) {
                // One dye is removed from the held stack for each successful recolor.
                stack.m_41774_(1);
            }
        }
    }

    /**
     * Follows the same sequence as recolorBanner: capture the old tag, set the new state, then
     * load the tag into the block entity now at pos. Unlike the banner path, the notify call
     * passes oldState as the previous state. It always returns true.
     */
    private static boolean recolorShulkerBox(Level level, BlockPos pos, BlockState oldState, Block newShulkerBlock) {
        // Guardar TODO el NBT antiguo antes de cambiar el bloque
        BlockEntity oldBlockEntity = level.m_7702_(pos);
        CompoundTag oldTag = null;

        // Without an old block entity, oldTag stays null and the new box is placed with no data
        // loaded into it.
        if (oldBlockEntity != null) {
            // Guardar el NBT completo para capturar todo el contenido
            oldTag = oldBlockEntity.m_187480_();
        }

        // Crear nuevo estado con misma orientación
        BlockState newState = copyProperties(oldState, newShulkerBlock.m_49966_());

        // Reemplazar bloque
        level.m_7731_(pos, newState, 3);

        // As with banners, loading needs both a captured tag and a block entity at pos after the
        // swap.
        if (oldTag != null) {
            // Obtener el nuevo block entity
            BlockEntity newBlockEntity = level.m_7702_(pos);

            if (newBlockEntity != null) {
                // Actualizar coordenadas en el NBT
                oldTag.m_128405_("x", pos.m_123341_());
                oldTag.m_128405_("y", pos.m_123342_());
                oldTag.m_128405_("z", pos.m_123343_());

                // Cargar todo el NBT incluyendo inventario
                newBlockEntity.m_142466_(oldTag);
                newBlockEntity.m_6596_();

                // Notificar al cliente del cambio
                level.m_7260_(pos, oldState, newState, 3);
            }
        }

        return true;
    }

    /**
     * Rebuilds both halves of a bed in the new color. It finds the partner half from the clicked
     * half's part and facing, and checks that both positions hold beds. Each new state starts from
     * the new block's default, gets the same facing and the matching part, and copies f_49441_
     * from that half's old state. Both halves are then set and notified. It returns false without
     * changing anything when a check fails.
     */
    private static boolean recolorBed(Level level, BlockPos clickedPos, BlockState clickedState, Block newBedBlock) {
        // Guard for direct calls; the handler already calls this only when the clicked block is a
        // BedBlock.
        if (!(clickedState.m_60734_() instanceof BedBlock)) return false;

        // Obtener propiedades de la cama clickeada
        Direction facing = clickedState.m_61143_(BedBlock.f_54117_);
        BedPart clickedPart = clickedState.m_61143_(BedBlock.f_49440_);

        // Determinar posiciones de foot y head
        BlockPos footPos, headPos;
        // The clicked half fixes the other one. From the foot, the head is at
        // clickedPos.m_121945_(facing); from the head, the foot is found the same way using
        // facing.m_122424_().
        if (clickedPart == BedPart.FOOT) {
            footPos = clickedPos;
            headPos = clickedPos.m_121945_(facing);
        } else {
            headPos = clickedPos;
            footPos = clickedPos.m_121945_(facing.m_122424_());
        }

        // Both halves are read from the level rather than assumed, so the check below catches a
        // position that no longer holds a bed.
        BlockState footState = level.m_8055_(footPos);
        BlockState headState = level.m_8055_(headPos);

        // Verificar que son camas
        if (!(footState.m_60734_() instanceof BedBlock) || !(headState.m_60734_() instanceof BedBlock)) {
            // A missing half aborts before anything is set, and the caller then skips the sound
            // and the dye.
            return false;
        }

        // Crear estados con propiedades originales preservadas
        BlockState newFootState = newBedBlock.m_49966_()
                .m_61124_(BedBlock.f_54117_, facing)
                .m_61124_(BedBlock.f_49440_, BedPart.FOOT)
                .m_61124_(BedBlock.f_49441_, footState.m_61143_(BedBlock.f_49441_));

        // Built like the foot state but with HEAD. Each half takes f_49441_ from its own old
        // state, not from the clicked half.
        BlockState newHeadState = newBedBlock.m_49966_()
                .m_61124_(BedBlock.f_54117_, facing)
                .m_61124_(BedBlock.f_49440_, BedPart.HEAD)
                .m_61124_(BedBlock.f_49441_, headState.m_61143_(BedBlock.f_49441_));

        // Flags: 16 (sin actualizar formas vecinas) + 2 (enviar al cliente)
        level.m_7731_(footPos, newFootState, 18);
        level.m_7731_(headPos, newHeadState, 18);

        // Notificar al cliente ambas mitades
        level.m_7260_(footPos, footState, newFootState, 3);
        level.m_7260_(headPos, headState, newHeadState, 3);

        return true;
    }
    // ========== MÉTODOS AUXILIARES ==========

    private static void registerColorFamily(Function<DyeColor, Block> family) {
        // Runs once per DyeColor constant. Since each family switch covers sixteen cases with no
        // default, the enum has exactly those sixteen, giving sixteen apply calls per family.
        for (DyeColor color : DyeColor.values()) {
            Block block = family.apply(color);
            // Any color that a family function maps to null is skipped and not added as a key.
            if (block != null) {
                RECOLORABLE_BLOCKS.put(block, family);
            }
        }
    }

    /**
     * Starts from newState and copies in the value of each property the old state has and the
     * result also supports. Properties only the old block has are dropped, and those only the new
     * block has keep newState's values. For example, if the old state has properties A and B and
     * the new block has B and C, the result takes B from the old state and keeps C from newState.
     */
    private static BlockState copyProperties(BlockState oldState, BlockState newState) {
        BlockState result = newState;
        for (Property<?> property : oldState.m_61147_()) {
            // The m_61138_ check restricts copying to properties the result supports.
            if (result.m_61138_(property)) {
                result = applyProperty(result, oldState, property);
            }
        }
        return result;
    }

    /**
     * Exists so the wildcard Property<?> from the loop is captured as Property<T>, letting the old
     * value of type T be passed to m_61124_ with matching types.
     */
    private static <T extends Comparable<T>> BlockState applyProperty(BlockState result, BlockState oldState, Property<T> property) {
        return result.m_61124_(property, oldState.m_61143_(property));
    }

    // ========== FAMILIAS DE BLOQUES COMPLETAS ==========

    private static Block wool(DyeColor color) {
        // Maps each DyeColor to one wool block. The switch has no default, so it must name every
        // enum constant, and adding a constant would fail to compile rather than return null.
        return switch (color) {
            case WHITE -> Blocks.f_50041_;
            case ORANGE -> Blocks.f_50042_;
            case MAGENTA -> Blocks.f_50096_;
            case LIGHT_BLUE -> Blocks.f_50097_;
            case YELLOW -> Blocks.f_50098_;
            case LIME -> Blocks.f_50099_;
            case PINK -> Blocks.f_50100_;
            case GRAY -> Blocks.f_50101_;
            case LIGHT_GRAY -> Blocks.f_50102_;
            case CYAN -> Blocks.f_50103_;
            case PURPLE -> Blocks.f_50104_;
            case BLUE -> Blocks.f_50105_;
            case BROWN -> Blocks.f_50106_;
            case GREEN -> Blocks.f_50107_;
            case RED -> Blocks.f_50108_;
            case BLACK -> Blocks.f_50109_;
        };
    }

    private static Block carpet(DyeColor color) {
        // Carpet family; carpets take the generic branch, so the new carpet keeps any properties
        // it shares with the old one.
        return switch (color) {
            case WHITE -> Blocks.f_50336_;
            case ORANGE -> Blocks.f_50337_;
            case MAGENTA -> Blocks.f_50338_;
            case LIGHT_BLUE -> Blocks.f_50339_;
            case YELLOW -> Blocks.f_50340_;
            case LIME -> Blocks.f_50341_;
            case PINK -> Blocks.f_50342_;
            case GRAY -> Blocks.f_50343_;
            case LIGHT_GRAY -> Blocks.f_50344_;
            case CYAN -> Blocks.f_50345_;
            case PURPLE -> Blocks.f_50346_;
            case BLUE -> Blocks.f_50347_;
            case BROWN -> Blocks.f_50348_;
            case GREEN -> Blocks.f_50349_;
            case RED -> Blocks.f_50350_;
            case BLACK -> Blocks.f_50351_;
        };
    }

    private static Block terracotta(DyeColor color) {
        // Terracotta family, recolored by a plain state swap through copyProperties.
        return switch (color) {
            case WHITE -> Blocks.f_50287_;
            case ORANGE -> Blocks.f_50288_;
            case MAGENTA -> Blocks.f_50289_;
            case LIGHT_BLUE -> Blocks.f_50290_;
            case YELLOW -> Blocks.f_50291_;
            case LIME -> Blocks.f_50292_;
            case PINK -> Blocks.f_50293_;
            case GRAY -> Blocks.f_50294_;
            case LIGHT_GRAY -> Blocks.f_50295_;
            case CYAN -> Blocks.f_50296_;
            case PURPLE -> Blocks.f_50297_;
            case BLUE -> Blocks.f_50298_;
            case BROWN -> Blocks.f_50299_;
            case GREEN -> Blocks.f_50300_;
            case RED -> Blocks.f_50301_;
            case BLACK -> Blocks.f_50302_;
        };
    }

    private static Block glazedTerracotta(DyeColor color) {
        // Glazed terracotta family; copyProperties carries over any property both blocks share,
        // such as an orientation property if present.
        return switch (color) {
            case WHITE -> Blocks.f_50526_;
            case ORANGE -> Blocks.f_50527_;
            case MAGENTA -> Blocks.f_50528_;
            case LIGHT_BLUE -> Blocks.f_50529_;
            case YELLOW -> Blocks.f_50530_;
            case LIME -> Blocks.f_50531_;
            case PINK -> Blocks.f_50532_;
            case GRAY -> Blocks.f_50533_;
            case LIGHT_GRAY -> Blocks.f_50534_;
            case CYAN -> Blocks.f_50535_;
            case PURPLE -> Blocks.f_50536_;
            case BLUE -> Blocks.f_50537_;
            case BROWN -> Blocks.f_50538_;
            case GREEN -> Blocks.f_50539_;
            case RED -> Blocks.f_50540_;
            case BLACK -> Blocks.f_50541_;
        };
    }

    private static Block concrete(DyeColor color) {
        // Concrete family, a plain state swap through the generic branch.
        return switch (color) {
            case WHITE -> Blocks.f_50542_;
            case ORANGE -> Blocks.f_50543_;
            case MAGENTA -> Blocks.f_50544_;
            case LIGHT_BLUE -> Blocks.f_50545_;
            case YELLOW -> Blocks.f_50494_;
            case LIME -> Blocks.f_50495_;
            case PINK -> Blocks.f_50496_;
            case GRAY -> Blocks.f_50497_;
            case LIGHT_GRAY -> Blocks.f_50498_;
            case CYAN -> Blocks.f_50499_;
            case PURPLE -> Blocks.f_50500_;
            case BLUE -> Blocks.f_50501_;
            case BROWN -> Blocks.f_50502_;
            case GREEN -> Blocks.f_50503_;
            case RED -> Blocks.f_50504_;
            case BLACK -> Blocks.f_50505_;
        };
    }

    private static Block concretePowder(DyeColor color) {
        // Concrete powder family, handled by the same generic branch as concrete.
        return switch (color) {
            case WHITE -> Blocks.f_50506_;
            case ORANGE -> Blocks.f_50507_;
            case MAGENTA -> Blocks.f_50508_;
            case LIGHT_BLUE -> Blocks.f_50509_;
            case YELLOW -> Blocks.f_50510_;
            case LIME -> Blocks.f_50511_;
            case PINK -> Blocks.f_50512_;
            case GRAY -> Blocks.f_50513_;
            case LIGHT_GRAY -> Blocks.f_50514_;
            case CYAN -> Blocks.f_50515_;
            case PURPLE -> Blocks.f_50516_;
            case BLUE -> Blocks.f_50517_;
            case BROWN -> Blocks.f_50518_;
            case GREEN -> Blocks.f_50519_;
            case RED -> Blocks.f_50573_;
            case BLACK -> Blocks.f_50574_;
        };
    }

    private static Block stainedGlass(DyeColor color) {
        // Stained glass family, recolored by the generic branch.
        return switch (color) {
            case WHITE -> Blocks.f_50147_;
            case ORANGE -> Blocks.f_50148_;
            case MAGENTA -> Blocks.f_50202_;
            case LIGHT_BLUE -> Blocks.f_50203_;
            case YELLOW -> Blocks.f_50204_;
            case LIME -> Blocks.f_50205_;
            case PINK -> Blocks.f_50206_;
            case GRAY -> Blocks.f_50207_;
            case LIGHT_GRAY -> Blocks.f_50208_;
            case CYAN -> Blocks.f_50209_;
            case PURPLE -> Blocks.f_50210_;
            case BLUE -> Blocks.f_50211_;
            case BROWN -> Blocks.f_50212_;
            case GREEN -> Blocks.f_50213_;
            case RED -> Blocks.f_50214_;
            case BLACK -> Blocks.f_50215_;
        };
    }

    private static Block stainedGlassPane(DyeColor color) {
        // Stained glass pane family; state properties shared by both panes carry over through
        // copyProperties.
        return switch (color) {
            case WHITE -> Blocks.f_50303_;
            case ORANGE -> Blocks.f_50304_;
            case MAGENTA -> Blocks.f_50305_;
            case LIGHT_BLUE -> Blocks.f_50306_;
            case YELLOW -> Blocks.f_50307_;
            case LIME -> Blocks.f_50361_;
            case PINK -> Blocks.f_50362_;
            case GRAY -> Blocks.f_50363_;
            case LIGHT_GRAY -> Blocks.f_50364_;
            case CYAN -> Blocks.f_50365_;
            case PURPLE -> Blocks.f_50366_;
            case BLUE -> Blocks.f_50367_;
            case BROWN -> Blocks.f_50368_;
            case GREEN -> Blocks.f_50369_;
            case RED -> Blocks.f_50370_;
            case BLACK -> Blocks.f_50371_;
        };
    }

    private static Block bed(DyeColor color) {
        // Bed family; the handler recolors these only while m_6144_ is true and routes them to
        // recolorBed, which rewrites both halves.
        return switch (color) {
            case WHITE -> Blocks.f_50066_;
            case ORANGE -> Blocks.f_50067_;
            case MAGENTA -> Blocks.f_50068_;
            case LIGHT_BLUE -> Blocks.f_50017_;
            case YELLOW -> Blocks.f_50018_;
            case LIME -> Blocks.f_50019_;
            case PINK -> Blocks.f_50020_;
            case GRAY -> Blocks.f_50021_;
            case LIGHT_GRAY -> Blocks.f_50022_;
            case CYAN -> Blocks.f_50023_;
            case PURPLE -> Blocks.f_50024_;
            case BLUE -> Blocks.f_50025_;
            case BROWN -> Blocks.f_50026_;
            case GREEN -> Blocks.f_50027_;
            case RED -> Blocks.f_50028_;
            case BLACK -> Blocks.f_50029_;
        };
    }

    private static Block candle(DyeColor color) {
        // Candle family; shared state properties carry to the new candle through copyProperties in
        // the generic branch.
        return switch (color) {
            case WHITE -> Blocks.f_152483_;
            case ORANGE -> Blocks.f_152484_;
            case MAGENTA -> Blocks.f_152511_;
            case LIGHT_BLUE -> Blocks.f_152512_;
            case YELLOW -> Blocks.f_152513_;
            case LIME -> Blocks.f_152514_;
            case PINK -> Blocks.f_152515_;
            case GRAY -> Blocks.f_152516_;
            case LIGHT_GRAY -> Blocks.f_152517_;
            case CYAN -> Blocks.f_152518_;
            case PURPLE -> Blocks.f_152519_;
            case BLUE -> Blocks.f_152520_;
            case BROWN -> Blocks.f_152521_;
            case GREEN -> Blocks.f_152522_;
            case RED -> Blocks.f_152523_;
            case BLACK -> Blocks.f_152524_;
        };
    }

    private static Block banner(DyeColor color) {
        // Floor banner family, routed by its BannerBlock type to recolorBanner so the block entity
        // tag is reloaded.
        return switch (color) {
            case WHITE -> Blocks.f_50414_;
            case ORANGE -> Blocks.f_50415_;
            case MAGENTA -> Blocks.f_50416_;
            case LIGHT_BLUE -> Blocks.f_50417_;
            case YELLOW -> Blocks.f_50418_;
            case LIME -> Blocks.f_50419_;
            case PINK -> Blocks.f_50420_;
            case GRAY -> Blocks.f_50421_;
            case LIGHT_GRAY -> Blocks.f_50422_;
            case CYAN -> Blocks.f_50423_;
            case PURPLE -> Blocks.f_50424_;
            case BLUE -> Blocks.f_50425_;
            case BROWN -> Blocks.f_50426_;
            case GREEN -> Blocks.f_50427_;
            case RED -> Blocks.f_50428_;
            case BLACK -> Blocks.f_50429_;
        };
    }

    private static Block wallBanner(DyeColor color) {
        // Wall banner family, routed by its WallBannerBlock type to recolorBanner, where
        // copyProperties keeps the wall banner's state values.
        return switch (color) {
            case WHITE -> Blocks.f_50430_;
            case ORANGE -> Blocks.f_50431_;
            case MAGENTA -> Blocks.f_50432_;
            case LIGHT_BLUE -> Blocks.f_50433_;
            case YELLOW -> Blocks.f_50434_;
            case LIME -> Blocks.f_50435_;
            case PINK -> Blocks.f_50436_;
            case GRAY -> Blocks.f_50437_;
            case LIGHT_GRAY -> Blocks.f_50438_;
            case CYAN -> Blocks.f_50439_;
            case PURPLE -> Blocks.f_50388_;
            case BLUE -> Blocks.f_50389_;
            case BROWN -> Blocks.f_50390_;
            case GREEN -> Blocks.f_50391_;
            case RED -> Blocks.f_50392_;
            case BLACK -> Blocks.f_50393_;
        };
    }


    private static Block shulkerBox(DyeColor color) {
        // Shulker box family; the handler recolors these only while m_6144_ is true and routes
        // them to recolorShulkerBox.
        return switch (color) {
            case WHITE -> Blocks.f_50457_;
            case ORANGE -> Blocks.f_50458_;
            case MAGENTA -> Blocks.f_50459_;
            case LIGHT_BLUE -> Blocks.f_50460_;
            case YELLOW -> Blocks.f_50461_;
            case LIME -> Blocks.f_50462_;
            case PINK -> Blocks.f_50463_;
            case GRAY -> Blocks.f_50464_;
            case LIGHT_GRAY -> Blocks.f_50465_;
            case CYAN -> Blocks.f_50466_;
            case PURPLE -> Blocks.f_50520_;
            case BLUE -> Blocks.f_50521_;
            case BROWN -> Blocks.f_50522_;
            case GREEN -> Blocks.f_50523_;
            case RED -> Blocks.f_50524_;
            case BLACK -> Blocks.f_50525_;
        };
    }
}
