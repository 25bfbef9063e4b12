// Stand-in for the Sobot SDK's SobotOkHttpUtils (com.sobot.network.http), not the vendor SDK.
package com.sobot.network.http;

import android.os.Handler;
import android.os.Looper;

public class SobotOkHttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs the task on the main thread: at once when already there, else posted. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
