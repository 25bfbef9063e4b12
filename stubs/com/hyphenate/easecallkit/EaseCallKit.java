// Stand-in for EaseCallKit (com.hyphenate.easecallkit), not the vendor SDK. There is no audio or
// video here: a call opens the app's call screen (given as a class) with the callee and type in
// its extras ("username", "type" = EaseCallType.code) and stays outgoing until endCall().
package com.hyphenate.easecallkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easecallkit.base.EaseCallKitConfig;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easecallkit.utils.EaseCallState;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EaseCallKit {
    private static EaseCallKit instance;
    private final EaseCallKitConfig config = new EaseCallKitConfig();
    private Context context;
    private EaseCallState callState = EaseCallState.CALL_IDLE;
    private EaseCallType callType = EaseCallType.SINGLE_VOICE_CALL;
    private String fromUser;

    public static synchronized EaseCallKit getInstance() {
        if (instance == null) {
            instance = new EaseCallKit();
        }
        return instance;
    }

    public boolean init(Context context, EaseCallKitConfig config) {
        this.context = context.getApplicationContext();
        return true;
    }

    public EaseCallKitConfig getCallKitConfig() {
        return config;
    }

    public EaseCallState getCallState() {
        return callState;
    }

    public EaseCallType getCallType() {
        return callType;
    }

    public String getFromUserId() {
        return fromUser;
    }

    /** Starts a one-to-one call (not when another call is going on, no one is logged in, or no callee). */
    public void startSingleCall(EaseCallType type, String user, Map<String, Object> ext, Class<?> callActivity) {
        Context ctx = context != null ? context : EMClient.getInstance().getContext();
        if (callState != EaseCallState.CALL_IDLE || TextUtils.isEmpty(user)
                || EMClient.getInstance().getCurrentUser() == null || ctx == null || callActivity == null) {
            return;
        }
        callType = type;
        callState = EaseCallState.CALL_OUTGOING;
        fromUser = EMClient.getInstance().getCurrentUser();
        Intent intent = new Intent(ctx, callActivity);
        intent.putExtra("username", user);
        intent.putExtra("type", type.code);
        if (ext != null) {
            intent.putExtra("ext", (Serializable) new HashMap<>(ext));
        }
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /** Ends the current call. */
    public void endCall() {
        callState = EaseCallState.CALL_IDLE;
        fromUser = null;
    }
}
