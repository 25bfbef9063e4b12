/*
 * Latitude and longitude are stored as strings, not numbers, so their precision and format stay
 * exactly as the caller supplied them.
 */
package com.sytavel.bean;

/**
 * Location handed to the H5 page.
 */
public class LocationInfo {
    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
