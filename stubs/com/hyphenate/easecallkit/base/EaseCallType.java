// Stand-in for EaseCallKit's EaseCallType (com.hyphenate.easecallkit.base), not the vendor SDK.
package com.hyphenate.easecallkit.base;

public enum EaseCallType {
    SINGLE_VOICE_CALL(0), SINGLE_VIDEO_CALL(1), CONFERENCE_CALL(2);

    public final int code;

    EaseCallType(int code) {
        this.code = code;
    }

    public static EaseCallType getfrom(int code) {
        for (EaseCallType t : values()) {
            if (t.code == code) {
                return t;
            }
        }
        return SINGLE_VOICE_CALL;
    }
}
