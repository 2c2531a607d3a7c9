// Stand-in for JEI's JeiPlugin: written from this mod's calls, not the real implementation.
package mezz.jei.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class JEI instantiates (no-argument constructor) and registers as an {@link IModPlugin}. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JeiPlugin {
}
