// Stand-in for Minecraft's FireworkRocketEntity: written from this mod's calls, not the real implementation.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A rocket attached to a gliding entity pushes it along its look direction each tick until its life
 * runs out; a free rocket climbs. Its life is 10 * (1 + flight) + a little randomness, flight from the
 * stack's Fireworks.Flight tag (1 if absent).
 */
public class FireworkRocketEntity extends Projectile {
    private ItemStack stack = ItemStack.f_41583_;
    private LivingEntity attachedToEntity;
    private int life;
    private int lifetime;

    public FireworkRocketEntity(EntityType<? extends FireworkRocketEntity> type, Level level) {
        super(type, level);
    }

    public FireworkRocketEntity(Level level, ItemStack stack, LivingEntity attachedTo) {
        this(EntityType.f_20451_, level);
        this.stack = stack.m_41777_();
        this.attachedToEntity = attachedTo;
        m_5602_(attachedTo);
        m_6034_(attachedTo.m_20185_(), attachedTo.m_20186_(), attachedTo.m_20189_());
        int flight = 1;
        if (stack.m_41782_() && stack.m_41783_().m_128441_("Fireworks")) {
            flight += stack.m_41783_().m_128469_("Fireworks").m_128451_("Flight");
        }
        this.lifetime = 10 * flight + f_19796_.m_188503_(6) + f_19796_.m_188503_(7);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (attachedToEntity != null) {
            if (attachedToEntity.m_21255_()) {
                Vec3 look = attachedToEntity.m_20154_();
                Vec3 motion = attachedToEntity.m_20184_();
                attachedToEntity.m_20256_(motion.m_82520_(
                        look.f_82479_ * 0.1D + (look.f_82479_ * 1.5D - motion.f_82479_) * 0.5D,
                        look.f_82480_ * 0.1D + (look.f_82480_ * 1.5D - motion.f_82480_) * 0.5D,
                        look.f_82481_ * 0.1D + (look.f_82481_ * 1.5D - motion.f_82481_) * 0.5D));
            }
            m_6034_(attachedToEntity.m_20185_(), attachedToEntity.m_20186_(), attachedToEntity.m_20189_());
        } else {
            m_20256_(m_20184_().m_82542_(1.15D, 1.0D, 1.15D).m_82520_(0.0D, 0.04D, 0.0D));
            Vec3 pos = m_20182_().m_82549_(m_20184_());
            m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        }
        if (++life > lifetime && !m_9236_().f_46443_) {
            // Only removed here; the real rocket explodes, hurting nearby entities when it carries
            // stars.
            m_146870_();
        }
    }
}
