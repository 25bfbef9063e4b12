// Stand-in for the Easemob IM SDK's EMOptions (com.hyphenate.chat), not the vendor SDK.
// Keeps the settings; the in-memory client has no server to reach.
package com.hyphenate.chat;

public class EMOptions {
    private String appKey;
    private String restServer;
    private String imServer;
    private int imPort;
    private boolean autoLogin = true;
    private boolean acceptInvitationAlways;
    private boolean requireAck = true;
    private boolean requireDeliveryAck;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setRestServer(String restServer) {
        this.restServer = restServer;
    }

    public String getRestServer() {
        return restServer;
    }

    public void setIMServer(String imServer) {
        this.imServer = imServer;
    }

    public String getImServer() {
        return imServer;
    }

    public void setImPort(int imPort) {
        this.imPort = imPort;
    }

    public int getImPort() {
        return imPort;
    }

    /**
     * The argument is ignored here, unlike the Easemob SDK, where disabling DNS config makes the
     * custom server and port settings take effect.
     */
    public void enableDNSConfig(boolean enable) {
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }
}
