// Stand-in for JEI's IJeiHelpers: written from this mod's calls, not the real implementation.
package mezz.jei.api.helpers;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
}
