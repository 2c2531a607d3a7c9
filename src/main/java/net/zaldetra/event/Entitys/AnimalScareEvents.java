/*
 * Makes animals near explosions and lightning strikes on the server run away from the source. Both
 * handlers reduce their event to a source position and pass it to scareAnimals with a per-event
 * radius and push strength. scareAnimals collects the matching animals in a box around the source.
 * scareAnimal then adds a velocity kick away from the source to each one and sets a navigation
 * target about twelve blocks further out.
 */
package net.zaldetra.event.Entitys;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AnimalScareEvents {

    /**
     * Horizontal half-width of the search box. Its vertical half-height is half of this, so an
     * explosion reaches 18 blocks sideways and 9 blocks up or down.
     */
    private static final double EXPLOSION_SCARE_RADIUS = 18.0D;
    private static final double LIGHTNING_SCARE_RADIUS = 24.0D;

    /**
     * Horizontal speed added along the unit direction away from the source. Lightning uses the
     * larger value, so it both reaches farther and pushes harder than an explosion.
     */
    private static final double EXPLOSION_PUSH_STRENGTH = 0.55D;
    private static final double LIGHTNING_PUSH_STRENGTH = 0.70D;

    @SubscribeEvent
    public static void onExplosionDetonate(ExplosionEvent.Detonate event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        Vec3 sourcePos = event.getExplosion().getPosition();

        scareAnimals(level, sourcePos, EXPLOSION_SCARE_RADIUS, EXPLOSION_PUSH_STRENGTH);
    }

    @SubscribeEvent
    public static void onLightningSpawn(EntityJoinLevelEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        // Every entity that joins a server level passes through this handler; only lightning bolts
        // continue past this check.
        if (!(event.getEntity() instanceof LightningBolt lightningBolt)) {
            return;
        }

        Vec3 sourcePos = lightningBolt.m_20182_();

        scareAnimals(level, sourcePos, LIGHTNING_SCARE_RADIUS, LIGHTNING_PUSH_STRENGTH);
    }

    private static void scareAnimals(ServerLevel level, Vec3 sourcePos, double radius, double pushStrength) {
        // The box is flattened vertically. For lightning at x=0, y=64 with radius 24, it spans x
        // from -24 to 24 and y from 52 to 76.
        AABB area = new AABB(
                sourcePos.f_82479_ - radius,
                sourcePos.f_82480_ - radius * 0.5D,
                sourcePos.f_82481_ - radius,
                sourcePos.f_82479_ + radius,
                sourcePos.f_82480_ + radius * 0.5D,
                sourcePos.f_82481_ + radius
        );

        // The predicate applies two entity checks to each found animal before any of them are
        // pushed.
        List<Animal> animals = level.m_6443_(
                Animal.class,
                area,
                entity -> entity.m_6084_() && !entity.m_6162_()
        );

        for (Animal animal : animals) {
            scareAnimal(animal, sourcePos, pushStrength);
        }
    }

    private static void scareAnimal(Animal animal, Vec3 sourcePos, double pushStrength) {
        Vec3 away = animal.m_20182_().m_82546_(sourcePos);

        // When the animal stands on the source point, the offset is nearly zero and has no usable
        // direction. A random horizontal vector, with each component in [-0.5, 0.5), replaces it.
        if (away.m_82556_() < 0.0001D) {
            away = new Vec3(
                    animal.m_217043_().m_188500_() - 0.5D,
                    0.0D,
                    animal.m_217043_().m_188500_() - 0.5D
            );
        }

        // Only the x and z of this unit vector are used below, so the vertical position of the
        // source never changes the upward kick.
        Vec3 direction = away.m_82541_();

        // Sideways jitter of up to ±0.1 per axis. Animals pushed from the same spot do not move in
        // exactly parallel lines.
        double randomSideX = (animal.m_217043_().m_188500_() - 0.5D) * 0.20D;
        double randomSideZ = (animal.m_217043_().m_188500_() - 0.5D) * 0.20D;

        // The push is added to the current motion rather than replacing it. Example: direction (1,
        // 0, 0), lightning strength 0.70 and zero jitter add (0.70, 0.18, 0).
        animal.m_20256_(animal.m_20184_().m_82520_(
                direction.f_82479_ * pushStrength + randomSideX,
                0.18D,
                direction.f_82481_ * pushStrength + randomSideZ
        ));

        animal.f_19864_ = true;

        // Example: an animal at x=10 with direction x=1 and jitter 0.05 gets runX = 10 + 12 + 0.4
        // = 22.4. The target keeps the animal's current height.
        double runX = animal.m_20185_() + direction.f_82479_ * 12.0D + randomSideX * 8.0D;
        double runY = animal.m_20186_();
        double runZ = animal.m_20189_() + direction.f_82481_ * 12.0D + randomSideZ * 8.0D;

        animal.m_21573_().m_26519_(runX, runY, runZ, 1.45D);
    }
}
