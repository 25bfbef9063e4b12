/*
 * Application subclass whose attachBaseContext override only delegates to the platform
 * implementation.
 */
package com.example.cmedia.raw.other;

import android.app.Application;
import android.content.Context;

public class MyRealApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
