/*
 * Pairs a park id with a list of device entries, and each entry holds three MAC strings.
 */
package com.sytavel.http.bean.request;

import java.util.List;

public class BlueAuthListReq {
    private String parkId;
    /**
     * Starts as an empty ArrayList, so getDeviceList never returns null on a fresh instance; after
     * setDeviceList(null) it does.
     */
    private List<Item> deviceList = new java.util.ArrayList<>();

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this object's contents.
     */
    public List<Item> getDeviceList() {
        return deviceList;
    }

    /**
     * Stores the given list by reference; no copy is made.
     */
    public void setDeviceList(List<Item> deviceList) {
        this.deviceList = deviceList;
    }

    public static class Item {
        private String deviceBlueMac;
        private String deviceQrMac;
        private String deviceWifiMac;

        public String getDeviceBlueMac() {
            return deviceBlueMac;
        }

        public void setDeviceBlueMac(String deviceBlueMac) {
            this.deviceBlueMac = deviceBlueMac;
        }

        public String getDeviceQrMac() {
            return deviceQrMac;
        }

        public void setDeviceQrMac(String deviceQrMac) {
            this.deviceQrMac = deviceQrMac;
        }

        public String getDeviceWifiMac() {
            return deviceWifiMac;
        }

        public void setDeviceWifiMac(String deviceWifiMac) {
            this.deviceWifiMac = deviceWifiMac;
        }
    }
}
