package com.example.cmedia.raw.other;

import android.app.Application;
import android.content.res.Configuration;

/**
 * The sub-app's application-wide work: the host calls initMust once at start, and the
 * application forwards configuration changes.
 */
public abstract class AppDoSomething {
    public static AppDoSomething doSomething = new AppDoSomethingImpl();

    private Application app;

    public Application getApp() {
        return app;
    }

    public void setApp(Application app) {
        this.app = app;
    }

    public abstract void initMust(Application application);

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
