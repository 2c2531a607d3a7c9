/*
 * Declares item tag keys in the bmc namespace; BARKS resolves to the tag bmc:barks through the
 * private tag helper.
 */
package net.zaldetra.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ModTags {

    public static class Items {
        public static final TagKey<Item> BARKS = tag("barks");

        private static TagKey<Item> tag(String name) {
            return ItemTags.create(new ResourceLocation("bmc", name));
        }
    }

}
