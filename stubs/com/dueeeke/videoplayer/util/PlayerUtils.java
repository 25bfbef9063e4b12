// Stand-in for dkplayer (com.dueeeke.videoplayer), not the library: player helpers.
package com.dueeeke.videoplayer.util;

import android.content.Context;
import android.view.WindowManager;

public class PlayerUtils {
    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
