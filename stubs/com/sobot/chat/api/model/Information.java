// Stand-in for the Sobot SDK's Information (com.sobot.chat.api.model), not the vendor SDK:
// the start parameters of a customer-service chat.
package com.sobot.chat.api.model;

import java.io.Serializable;

public class Information implements Serializable {
    private String app_key;
    private String partnerid;
    private String user_nick;
    private String user_name;
    private String user_tels;
    private String face;

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String appKey) {
        this.app_key = appKey;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String userNick) {
        this.user_nick = userNick;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String userName) {
        this.user_name = userName;
    }

    public String getUser_tels() {
        return user_tels;
    }

    public void setUser_tels(String userTels) {
        this.user_tels = userTels;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }
}
