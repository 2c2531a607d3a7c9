/*
 * Places a palm boat where the player is looking, or a palm chest boat when hasChest is true.
 * m_7203_ ray-traces with fluids included and passes on a miss. It also passes when the player's
 * eye is inside any nearby selectable entity's enlarged box. On a block hit it builds the boat at
 * the hit point, copies the player's m_146908_ value into it and checks the space before spawning.
 * Spawning and using up the item happen only when f_46443_ is false.
 */
package net.zaldetra.items.custom;

import java.util.List;
import java.util.function.Predicate;

import net.zaldetra.entity.ModEntityTypes;
import net.zaldetra.entity.custom.PalmBoatEntity;
import net.zaldetra.entity.custom.PalmChestBoatEntity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class PalmBoatItem extends Item {
    /**
     * Filter for the entity scan: f_20408_ combined with each entity's own m_6087_ check. It holds
     * no per-use state, so one static instance serves every use.
     */
    private static final Predicate<Entity> ENTITY_PREDICATE = EntitySelector.f_20408_.and(Entity::m_6087_);
    /**
     * Fixed at construction; it decides which of the two boat entity types each use creates.
     */
    private final boolean hasChest;

    public PalmBoatItem(boolean hasChest, Item.Properties properties) {
        super(properties);
        this.hasChest = hasChest;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        HitResult hitresult = Item.m_41435_(level, player, ClipContext.Fluid.ANY);
        if (hitresult.m_6662_() == HitResult.Type.MISS) {
            return InteractionResultHolder.m_19098_(itemstack);
        } else {
            Vec3 viewVector = player.m_20252_(1.0F);
            // The scan area is the player's box stretched 5 blocks along the view vector and grown
            // by 1 on every side.
            List<Entity> list = level.m_6249_(player, player.m_20191_().m_82369_(viewVector.m_82490_(5.0D)).m_82400_(1.0D), ENTITY_PREDICATE);
            if (!list.isEmpty()) {
                Vec3 eyePos = player.m_146892_();
                for (Entity entity : list) {
                    // Each candidate's box is grown by that entity's own m_6143_ amount; if the
                    // eye position lies inside any of them, the use passes and the stack is
                    // untouched.
                    AABB aabb = entity.m_20191_().m_82400_((double) entity.m_6143_());
                    if (aabb.m_82390_(eyePos)) {
                        return InteractionResultHolder.m_19098_(itemstack);
                    }
                }
            }
            // Only a block hit places a boat; any other hit type that got past the checks above
            // ends in a pass.
            if (hitresult.m_6662_() == HitResult.Type.BLOCK) {
                Vec3 location = hitresult.m_82450_();
                Entity entity;

                if (this.hasChest) {
                    PalmChestBoatEntity chestBoat = new PalmChestBoatEntity(ModEntityTypes.PALM_CHEST_BOAT.get(), level);
                    chestBoat.m_6034_(location.f_82479_, location.f_82480_, location.f_82481_);
                    entity = chestBoat;
                } else {
                    PalmBoatEntity normalBoat = new PalmBoatEntity(ModEntityTypes.PALM_BOAT.get(), level);
                    normalBoat.m_6034_(location.f_82479_, location.f_82480_, location.f_82481_);
                    entity = normalBoat;
                }

                ((Boat) entity).m_146922_(player.m_146908_());
                // If m_45756_ rejects the new boat's bounding box at that spot, the use fails and
                // nothing is spawned or consumed.
                if (!level.m_45756_(entity, ((Boat) entity).m_20191_())) {
                    return InteractionResultHolder.m_19100_(itemstack);
                } else {
                    if (!level.f_46443_) {
                        level.m_7967_(entity);
                        // Players whose m_150110_().f_35937_ flag is set keep the item; everyone
                        // else loses one from the stack.
                        if (!player.m_150110_().f_35937_) {
                            itemstack.m_41774_(1);
                        }
                    }
                    // The f_46443_ flag is handed to the result holder, so the same success path
                    // reports differently on each side of that flag.
                    return InteractionResultHolder.m_19092_(itemstack, level.f_46443_);
                }
            } else {
                return InteractionResultHolder.m_19098_(itemstack);
            }
        }
    }
}
