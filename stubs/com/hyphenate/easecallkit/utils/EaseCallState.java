// Stand-in for EaseCallKit's EaseCallState (com.hyphenate.easecallkit.utils), not the vendor SDK.
package com.hyphenate.easecallkit.utils;

public enum EaseCallState { CALL_IDLE, CALL_OUTGOING, CALL_ALERTING, CALL_ANSWERED }
