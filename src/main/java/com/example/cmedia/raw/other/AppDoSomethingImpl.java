/*
 * Starts the sub-app and turns encrypted mobile numbers back into text. initMust runs SDKKitKt's
 * mandatory start-up and then its normal start-up, in that order. A configuration change rebuilds
 * the custom typeface only once one has been set. The font fields are plain state reached through
 * the accessors.
 */
package com.example.cmedia.raw.other;

import android.app.Application;
import android.content.res.Configuration;
import android.graphics.Typeface;

import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;

import java.util.Locale;

/**
 * Starts the sub-app (SDKKit's initMustExt and initNormalExt) and decrypts the mobile numbers the
 * server sends AES-encrypted with keys derived from the tenant id and the request secret.
 */
public class AppDoSomethingImpl extends AppDoSomething implements UserInfo.GetMobileDecrypt {
    private String fontPath = "";
    private Typeface fontFace;
    private String customFontPath = "";
    private Typeface customTypeFace;

    @Override
    public void initMust(Application application) {
        SDKKitKt.initMustExt(this, application);
        SDKKitKt.initNormalExt(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Both checks must pass: without an application nothing can be built, and a null
        // customTypeFace means no custom font was set up.
        if (getApp() != null && customTypeFace != null) {
            SDKKitKt.createCustomTypeFace(this);
        }
    }

    @Override
    public String decryptMobile(String mobile) {
        // Before setApp the resource strings can't be read, so the input comes back unchanged.
        if (getApp() == null) {
            return mobile;
        }
        // The key and the IV each take characters 8 to 23 of the lowercased digest text, which is
        // 16 characters: the key from the tenant id resource, the IV from the request key
        // resource.
        String key = MD5Encoder.encode(getApp().getString(R.string.tenantid)).toLowerCase(Locale.ROOT).substring(8, 24);
        String iv = MD5Encoder.encode(getApp().getString(R.string.httprequest_encrypt_key)).toLowerCase(Locale.ROOT).substring(8, 24);
        String plain = AesCBC.getInstance().decrypt(mobile, "utf-8", key, iv, true);
        // A null decryption result falls back to the input, so a non-null mobile never yields
        // null.
        return plain != null ? plain : mobile;
    }

    public String getFontPath() {
        return fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public Typeface getFontFace() {
        return fontFace;
    }

    public void setFontFace(Typeface fontFace) {
        this.fontFace = fontFace;
    }

    public String getCustomFontPath() {
        return customFontPath;
    }

    public void setCustomFontPath(String customFontPath) {
        this.customFontPath = customFontPath;
    }

    public Typeface getCustomTypeFace() {
        return customTypeFace;
    }

    public void setCustomTypeFace(Typeface customTypeFace) {
        this.customTypeFace = customTypeFace;
    }
}
