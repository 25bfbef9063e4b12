/*
 * Plain holder for the chosen filter: capacity bounds, price bounds and a device type, each kept
 * as the text it was given.
 */
package com.sytavel.bean;

/**
 * Filter chosen in the boardroom/field/ad filter popups; unset bounds stay null.
 */
public class BoardroomFilter {
    /**
     * The bounds are not parsed or compared here, so a minimum above its maximum, or text that is
     * not a number, passes through unchanged.
     */
    private String minContains;
    private String maxContains;
    private String minPrice;
    private String maxPrice;
    private String deviceType;

    public String getMinContains() {
        return minContains;
    }

    public void setMinContains(String minContains) {
        this.minContains = minContains;
    }

    public String getMaxContains() {
        return maxContains;
    }

    public void setMaxContains(String maxContains) {
        this.maxContains = maxContains;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
