// Stand-in for JEI's IFocusGroup: written from this mod's calls, not the real implementation.
package mezz.jei.api.recipe;

/** What the user is looking up; the mod reads nothing from it. */
public interface IFocusGroup {
}
