// Stand-in for EaseCallKit's EaseCallKitConfig (com.hyphenate.easecallkit.base), not the vendor SDK:
// the names and pictures shown for call partners.
package com.hyphenate.easecallkit.base;

import java.util.HashMap;
import java.util.Map;

public class EaseCallKitConfig {
    private final Map<String, EaseCallUserInfo> userInfos = new HashMap<>();
    private long callTimeOut = 30000;

    public synchronized void setUserInfo(String userName, EaseCallUserInfo info) {
        userInfos.put(userName, info);
    }

    public synchronized EaseCallUserInfo getUserInfo(String userName) {
        return userInfos.get(userName);
    }

    public long getCallTimeOut() {
        return callTimeOut;
    }

    public void setCallTimeOut(long ms) {
        callTimeOut = ms;
    }
}
