// Stand-in for Tencent Bugly's CrashReport, a crash-reporting service that is not rebuilt here (the
// served SDK would send reports to its own servers). Starting it does nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
