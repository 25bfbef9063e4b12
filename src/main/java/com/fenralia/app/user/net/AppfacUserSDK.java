package com.fenralia.app.user.net;

import android.app.Application;

/**
 * Settings of the user SDK: the application it works in and its request timeouts in seconds.
 */
public class AppfacUserSDK {
    public static Application application;
    public static int ReadTimeOut = 15;
    public static int ConnectTimeOut = 15;
}
