/*
 * Creates a deferred registry of menu types under the "bmc" namespace and registers
 * FletchingTableMenu as "fletching_table_menu". IForgeMenuType.create receives the
 * FletchingTableMenu constructor that reads a FriendlyByteBuf. The menu's other constructor
 * fetches this type through FLETCHING_TABLE_MENU.get().
 */
package net.zaldetra.menu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "bmc");

    public static final RegistryObject<MenuType<FletchingTableMenu>> FLETCHING_TABLE_MENU =
            MENU_TYPES.register(
                    "fletching_table_menu",
                    () -> IForgeMenuType.create(FletchingTableMenu::new)
            );
}
