/*
 * Collects four entity types in one Forge DeferredRegister under the "bmc" namespace: a thrown
 * brick, a falling coconut and two palm boats. Each entry is a supplier, so its builder chain runs
 * only when the register fires on the mod event bus. That needs register(eventBus) to be called
 * during mod setup, and the RegistryObject fields can be read with get() only after that.
 */
package net.zaldetra.entity;

import net.zaldetra.entity.custom.FallingCoconutEntity;
import net.zaldetra.entity.custom.PalmBoatEntity;
import net.zaldetra.entity.custom.PalmChestBoatEntity;
import net.zaldetra.entity.custom.ThrownBrickProjectile;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityTypes {
    /**
     * Every id below lives in this "bmc" namespace, and each m_20712_ string repeats it, so the
     * two must change together.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "bmc");

    /**
     * The id string here comes from a ResourceLocation, which gives "bmc:thrown_brick", the same
     * form the other entries write as literals.
     */
    public static final RegistryObject<EntityType<ThrownBrickProjectile>> THROWN_BRICK = ENTITY_TYPES.register(
            "thrown_brick",
            () -> EntityType.Builder.<ThrownBrickProjectile>m_20704_(ThrownBrickProjectile::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_(new ResourceLocation("bmc", "thrown_brick").toString())
    );

    public static final RegistryObject<EntityType<FallingCoconutEntity>> FALLING_COCONUT = ENTITY_TYPES.register(
            "falling_coconut",
            () -> EntityType.Builder.<FallingCoconutEntity>m_20704_(FallingCoconutEntity::new, MobCategory.MISC)
                    .m_20699_(0.45F, 0.45F)
                    .m_20702_(6)
                    .m_20717_(2)
                    .m_20712_("bmc:falling_coconut")
    );

    /**
     * Both boat entries pass the same size pair and the same value 10, and unlike the first two
     * entries they make no m_20717_ call.
     */
    public static final RegistryObject<EntityType<PalmBoatEntity>> PALM_BOAT = ENTITY_TYPES.register(
            "palm_boat",
            () -> EntityType.Builder.<PalmBoatEntity>m_20704_(PalmBoatEntity::new, MobCategory.MISC)
                    .m_20699_(1.375F, 0.5625F)
                    .m_20702_(10)
                    .m_20712_("bmc:palm_boat")
    );

    public static final RegistryObject<EntityType<PalmChestBoatEntity>> PALM_CHEST_BOAT = ENTITY_TYPES.register(
            "palm_chest_boat",
            () -> EntityType.Builder.<PalmChestBoatEntity>m_20704_(PalmChestBoatEntity::new, MobCategory.MISC)
                    .m_20699_(1.375F, 0.5625F)
                    .m_20702_(10)
                    .m_20712_("bmc:palm_chest_boat")
    );

    /**
     * Attaches the deferred register to the given bus; none of the entity types above exist until
     * this has run.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
