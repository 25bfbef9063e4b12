package com.sytavel.ums.blue;

import java.io.Serializable;

/**
 * 一把门禁锁：蓝牙或 WIFI 扫描到的设备及其开门密钥
 */
public class Lock implements Serializable {
    /**
     * 显示名称（蓝牙锁为大写MAC，WIFI锁为SSID）
     */
    public String name;
    /**
     * 蓝牙设备号（18位十六进制，无分隔）
     */
    public String ble_mac;
    /**
     * WIFI锁的BSSID
     */
    public String wifi_mac;
    /**
     * 蓝牙地址
     */
    public String address;
    /**
     * 开门密钥（32位十六进制）
     */
    public String device_key;
    /**
     * 正在开门
     */
    public boolean opening;
}
