/*
 * Persists privacy-consent flags as booleans in the private SharedPreferences file "app_settings",
 * with one key per consent. A single instance is created lazily and shared. Each setter writes its
 * key through an editor with apply(). Each getter reads the same key back with false as the
 * default, so a consent that was never recorded reads as not agreed.
 */
package com.sytavel.push;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreferences {
    private static final String NAME = "app_settings";
    private static final String KEY_PRIVACY_AGREEMENT = "privacy_agreement";
    private static final String KEY_PRIVACY_LOCATION = "privacy_location";
    private static final String KEY_PRIVACY_WRITE = "privacy_write";
    private static final String KEY_PRIVACY_READ = "privacy_read";
    private static final String KEY_PRIVACY_CAMERA = "privacy_camera";
    private static final String KEY_PRIVACY_AUDIO = "privacy_audio";
    private static final String KEY_PRIVACY_PHONE = "privacy_phone";

    /**
     * Volatile so that a thread skipping the synchronized block in getInstance sees a fully
     * constructed object, as double-checked locking requires.
     */
    private static volatile MyPreferences instance = null;
    private final SharedPreferences preferences;

    private MyPreferences(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the Context passed on the first call builds the instance; later calls return that same
     * object whatever Context they pass.
     */
    public static MyPreferences getInstance(Context context) {
        if (null == instance) {
            synchronized (MyPreferences.class) {
                if (null == instance) {
                    instance = new MyPreferences(context);
                }
            }
        }
        return instance;
    }

    //我已阅读并同意《隐私政策协议》
    public void setAgreePrivacyAgreement(boolean agree) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // getter called right after sees the new value but this call does not wait for the disk
        // write.
        preferences.edit().putBoolean(KEY_PRIVACY_AGREEMENT, agree).apply();
    }

    public boolean hasAgreePrivacyAgreement() {
        return preferences.getBoolean(KEY_PRIVACY_AGREEMENT, false);
    }

    //    我已阅读并同意《位置服务条款》
    public void setAgreePrivacyLocation(boolean agree) {
        preferences.edit().putBoolean(KEY_PRIVACY_LOCATION, agree).apply();
    }

    public boolean hasAgreePrivacyLocation() {
        return preferences.getBoolean(KEY_PRIVACY_LOCATION, false);
    }

//    我已阅读并同意《写入外部存储条款》
    public void setAgreePrivacyWrite(boolean agree) {
        preferences.edit().putBoolean(KEY_PRIVACY_WRITE, agree).apply();
    }
    public boolean hasAgreePrivacyWrite() {
        return preferences.getBoolean(KEY_PRIVACY_WRITE, false);
    }
//    我已阅读并同意《读取外部存储条款》
    public void setAgreePrivacyRead(boolean agree) {
        preferences.edit().putBoolean(KEY_PRIVACY_READ, agree).apply();
    }
    public boolean hasAgreePrivacyRead() {
        return preferences.getBoolean(KEY_PRIVACY_READ, false);
    }

//    我已阅读并同意《访问相机条款》
    public void setAgreePrivacyCamera(boolean agree) {
        preferences.edit().putBoolean(KEY_PRIVACY_CAMERA, agree).apply();
    }

    public boolean hasAgreePrivacyCamera() {
        return preferences.getBoolean(KEY_PRIVACY_CAMERA, false);
    }

    //    我已阅读并同意《访问麦克风条款》
    public void setAgreePrivacyAudio(boolean agree) {
        preferences.edit().putBoolean(KEY_PRIVACY_AUDIO, agree).apply();
    }
    /**
     * Reads the flag stored by setAgreePrivacyAudio and returns false if it was never set.
     */
    public boolean hasAgreePrivacyAudiio() {
        return preferences.getBoolean(KEY_PRIVACY_AUDIO, false);
    }

//    我已阅读并同意《访问手机状态条款》
    public void setAgreePrivacyPhone(boolean agree) {
        preferences.edit().putBoolean(KEY_PRIVACY_PHONE, agree).apply();
    }
    public boolean hasAgreePrivacyPhone() {
        return preferences.getBoolean(KEY_PRIVACY_PHONE, false);
    }
}
