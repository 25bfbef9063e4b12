/*
 * Holds one door device the user may open: a display name, its Bluetooth MAC, a device key, a
 * dynamic password and an open flag. It is a Serializable bean with no logic.
 */
package com.sytavel.ums.blue;

import java.io.Serializable;

/**
 * 有开门权限的门禁设备（蓝牙开门、动态密码开门）
 */
public class BlueDoorModel implements Serializable {

    private String name;
    private String deviceBlueMac;
    private String deviceKey;
    private String dynPwd;
    /**
     * A plain boolean set by callers; nothing here ties it to an actual open attempt or resets it
     * afterwards.
     */
    private boolean open;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceBlueMac() {
        return deviceBlueMac;
    }

    public void setDeviceBlueMac(String deviceBlueMac) {
        this.deviceBlueMac = deviceBlueMac;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getDynPwd() {
        return dynPwd;
    }

    public void setDynPwd(String dynPwd) {
        this.dynPwd = dynPwd;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
