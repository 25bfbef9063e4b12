package com.example.cmedia.raw.other;

import java.io.Serializable;

/**
 * The price of a gold-coin charge: on Android, its price and its members' price.
 */
public class Price implements Serializable {
    private Android android;

    public Android getAndroid() {
        return android;
    }

    public void setAndroid(Android android) {
        this.android = android;
    }
}
