// Stand-in for Umeng push's PushAgent (com.umeng.message), not the vendor SDK.
// register() makes a device token for this install (kept in the app's preferences, so it stays
// the same across starts) and reports it to the callback on the main thread. The notification
// settings and handlers are kept for the app to read back; no server is contacted.
// deliver(message) is what the push channel does when a message for this install arrives: it starts
// the service that the app registered (setPushIntentServiceClass) with the message in its "body".
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private String registrationId;
    private int displayNotificationNumber = 1;
    private int notificationPlaySound;
    private int notificationPlayLights;
    private int notificationPlayVibrate;
    private Class<?> pushIntentServiceClass;
    private boolean pushCheck;
    private boolean appStarted;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** One agent per application: a new application (a new start of the app) gets a new one. */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Marks the app as started for the push statistics. */
    public void onAppStart() {
        appStarted = true;
    }

    public boolean isAppStarted() {
        return appStarted;
    }

    public void register(final IUmengRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push_stub", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.currentTimeMillis());
            prefs.edit().putString("device_token", token).apply();
        }
        registrationId = token;
        final String deviceToken = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(deviceToken);
                }
            }
        });
    }

    /** The device token, or null before register() ran. */
    public String getRegistrationId() {
        return registrationId;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public int getDisplayNotificationNumber() {
        return displayNotificationNumber;
    }

    public void setNotificationPlaySound(int mode) {
        notificationPlaySound = mode;
    }

    public void setNotificationPlayLights(int mode) {
        notificationPlayLights = mode;
    }

    public void setNotificationPlayVibrate(int mode) {
        notificationPlayVibrate = mode;
    }

    public void setPushIntentServiceClass(Class<?> serviceClass) {
        pushIntentServiceClass = serviceClass;
    }

    public Class<?> getPushIntentServiceClass() {
        return pushIntentServiceClass;
    }

    /**
     * A push message (Umeng's message JSON) arrives: the registered service is started with it in
     * the "body" extra, as the SDK starts it. Without a registered service the message is dropped;
     * returns whether a service was started.
     */
    public boolean deliver(String messageJson) {
        if (pushIntentServiceClass == null) {
            return false;
        }
        context.startService(new Intent(context, pushIntentServiceClass).putExtra("body", messageJson));
        return true;
    }

    public void setPushCheck(boolean check) {
        pushCheck = check;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }
}
