// Stand-in for skin-support (skin.support), not the library: its log, on only while DEBUG is true.
package skin.support.utils;

import android.util.Log;

public class Slog {
    public static boolean DEBUG = false;

    public static void i(String tag, String msg) {
        if (DEBUG) Log.i(tag, msg);
    }
}
