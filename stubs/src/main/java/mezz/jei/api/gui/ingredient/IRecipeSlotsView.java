// Stand-in for JEI's IRecipeSlotsView: written from this mod's calls, not the real implementation.
package mezz.jei.api.gui.ingredient;

/** The laid-out slots of a recipe being drawn; the mod reads nothing from it. */
public interface IRecipeSlotsView {
}
