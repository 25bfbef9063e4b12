// Stand-in for the XYLink NemoSDK login answer (see NemoSDK): the account and its display name.
package com.ainemo.sdk.otf;

public class LoginResponseData {
    private final String userId;
    private final String displayName;

    public LoginResponseData(String userId, String displayName) {
        this.userId = userId;
        this.displayName = displayName;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
