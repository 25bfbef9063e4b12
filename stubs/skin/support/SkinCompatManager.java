// Stand-in for skin-support (skin.support), not the library: remembers which skin is loaded (a
// skin package name and how it is found) or that the default theme is back. No resources are
// swapped here: the app keeps its own theme colours (see ChangeThemeActivity).
package skin.support;

import skin.support.utils.Slog;

public class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_NONE = -1;
    public static final int SKIN_LOADER_STRATEGY_ASSETS = 0;

    private static SkinCompatManager sInstance;

    private String curSkinName = "";
    private int curStrategy = SKIN_LOADER_STRATEGY_NONE;

    public static synchronized SkinCompatManager getInstance() {
        if (sInstance == null) sInstance = new SkinCompatManager();
        return sInstance;
    }

    /** Loads the named skin with the given strategy (assets: a file under the app's assets). */
    public void loadSkin(String skinName, int strategy) {
        curSkinName = skinName == null ? "" : skinName;
        curStrategy = curSkinName.isEmpty() ? SKIN_LOADER_STRATEGY_NONE : strategy;
        Slog.i("SkinCompatManager", "loadSkin " + curSkinName + " strategy " + curStrategy);
    }

    /** Goes back to the app's own theme. */
    public void restoreDefaultTheme() {
        loadSkin("", SKIN_LOADER_STRATEGY_NONE);
    }
}
