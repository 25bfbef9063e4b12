package com.sytavel.bean;

/**
 * Upload token and key prefix for the picture store.
 */
public class UpLoadTokenResp {
    private String token;
    private String path;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
