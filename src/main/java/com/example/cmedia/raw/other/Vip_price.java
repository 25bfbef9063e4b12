package com.example.cmedia.raw.other;

import java.io.Serializable;

/**
 * The members' price of goods on each platform (yuan, as text).
 */
public class Vip_price implements Serializable {
    private String android;
    private String ios;

    public String getAndroid() {
        return android;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public String getIos() {
        return ios;
    }

    public void setIos(String ios) {
        this.ios = ios;
    }
}
