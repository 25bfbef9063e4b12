package com.sytavel.utils.netstatelib;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.util.Log;

/**
 * 网络变化监听：Application里init后，网络断开/恢复时记下当前网络类型（NetStateUtils的取值）。
 */
public class NetWorkMonitorManager {

    private static final String TAG = "NetWorkMonitorManager";
    private static NetWorkMonitorManager instance;

    private Application application;
    private volatile int netType = NetStateUtils.NETTYPE_NONE;

    private NetWorkMonitorManager() {
    }

    public static synchronized NetWorkMonitorManager getInstance() {
        if (instance == null) {
            instance = new NetWorkMonitorManager();
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
        netType = NetStateUtils.getAPNType(application);
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        cm.registerNetworkCallback(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                onNetChanged();
            }

            @Override
            public void onLost(Network network) {
                onNetChanged();
            }
        });
    }

    private void onNetChanged() {
        netType = NetStateUtils.getAPNType(application);
        Log.d(TAG, "net type: " + netType);
    }

    /**
     * 最近一次记下的网络类型
     */
    public int getNetType() {
        return netType;
    }
}
