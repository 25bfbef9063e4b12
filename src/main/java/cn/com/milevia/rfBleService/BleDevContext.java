/*
 * Plain mutable record of one scanned door-access device; all five fields are public and set once
 * by the constructor, which stores the mac array reference as given rather than a copy.
 */
package cn.com.milevia.rfBleService;

/**
 * 扫描到的蓝牙门禁设备
 */
public class BleDevContext {
    /**
     * 设备名称
     */
    public String name;
    /**
     * 设备蓝牙地址
     */
    public String address;
    /**
     * 信号强度
     */
    public int rssi;
    /**
     * 设备MAC（广播包中的9字节设备号）
     */
    public byte[] mac;
    /**
     * 最后一次扫描到的时间
     */
    public long time;

    public BleDevContext(String name, String address, int rssi, byte[] mac, long time) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
        this.mac = mac;
        this.time = time;
    }
}
