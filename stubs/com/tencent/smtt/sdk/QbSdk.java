// Stand-in for the Tencent X5 web core's QbSdk (com.tencent.smtt.sdk), not the vendor SDK.
// There is no X5 core here: initialisation finishes at once and reports the system web view.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {
    private static boolean inited;

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        inited = true;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onCoreInitFinished();
                    callback.onViewInitFinished(false);
                }
            });
        }
    }

    public static boolean isTbsCoreInited() {
        return inited;
    }
}
