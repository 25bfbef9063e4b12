/*
 * Holds a coordinate pair as two strings, so no numeric parsing or range check on latitude or
 * longitude happens here.
 */
package com.sytavel.http.bean.request;

public class LaunchImgReq {
    private String latitudes;
    private String longitude;

    public String getLatitudes() {
        return latitudes;
    }

    public void setLatitudes(String latitudes) {
        this.latitudes = latitudes;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
