/*
 * Holds instant messaging settings: app key, REST server, chat server and port, an environment
 * name and a push name. It only stores the values through plain accessors.
 */
package com.sytavel.home.bean;

public class IMConfigInfo {

    private String appKey;
    private String restServer;
    private String chatServer;
    /**
     * The only numeric field here; it stays 0 when no value is set, while the String settings stay
     * null.
     */
    private int chatPort;
    private String env;

    private String pushName;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getRestServer() {
        return restServer;
    }

    public void setRestServer(String restServer) {
        this.restServer = restServer;
    }

    public String getChatServer() {
        return chatServer;
    }

    public void setChatServer(String chatServer) {
        this.chatServer = chatServer;
    }

    public int getChatPort() {
        return chatPort;
    }

    public void setChatPort(int chatPort) {
        this.chatPort = chatPort;
    }

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public String getPushName() {
        return pushName;
    }

    public void setPushName(String pushName) {
        this.pushName = pushName;
    }
}
