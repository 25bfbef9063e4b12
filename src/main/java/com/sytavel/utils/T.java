/*
 * Shows short toasts from any thread and drops repeats of the same text that come within two
 * seconds. One lazily created instance keeps the last text shown and when it was shown, and show
 * compares each new text against them. showMessage then hands the Toast call to the main looper
 * from a helper thread, using the application context.
 */
package com.sytavel.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sytavel.MyApplication;
import com.elvivia.lib_comview.utils.LogUtils;

public class T {
    private static T instance;
    private long lastToastTime = 0L;
    /**
     * Starts empty, so the first non-empty text always takes the "different text" branch.
     */
    private String lastToastStr = "";

    private T() {
    }

    public static T getInstance() {
        if (instance == null) {
            instance = new T();
        }
        return instance;
    }

    public void show(String tvString) {
        // TextUtils.isEmpty is true for null too, so null and "" are both ignored.
        if (!TextUtils.isEmpty(tvString)) {
            if (this.lastToastStr.equals(tvString)) {
                // Example: the same text is shown at 1000 ms and requested again at 2500 ms; the
                // gap of 1500 is not above 2000, so it is dropped and the log reports 1000 - 2500
                // + 2000 = 500 ms left. A dropped call does not reset lastToastTime, so the window
                // counts from the last toast actually shown.
                if (System.currentTimeMillis() - this.lastToastTime > 2000L) {
                    this.lastToastTime = System.currentTimeMillis();
                    this.showToast(tvString);
                } else {
                    LogUtils.LogE("toastdev", "\u76f8\u540c\u6ce1\u6ce1\u8fc7\u4e8e\u9891\u7e41\uff0c\u8ddd\u79bb\u4e0b\u6b21\u6ce1\u6ce1\u65f6\u95f4\uff1a" + (this.lastToastTime - System.currentTimeMillis() + 2000L) + "ms");
                }
            } else {
                // Any different text shows at once and restarts the window, so the sequence A, B,
                // A shows all three.
                this.lastToastStr = tvString;
                this.lastToastTime = System.currentTimeMillis();
                this.showToast(tvString);
            }
        }
    }

    private void showToast(String tvString) {
        this.showMessage(tvString, Toast.LENGTH_SHORT);
    }

    /**
     * Posting to a Handler on the main looper lets show be called from background threads. The
     * extra thread only does the posting.
     */
    private void showMessage(final String tvString, final int length) {
        try {
            Runnable runnable = new Runnable(){

                @Override
                public void run() {
                    try {
                        // Exceptions are printed and swallowed, so a failed toast never reaches
                        // the caller.
                        Toast.makeText(MyApplication.getgAppContext(), tvString, length).show();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            new Thread(){

                @Override
                public void run() {
                    try {
                        new Handler(Looper.getMainLooper()).post(runnable);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
