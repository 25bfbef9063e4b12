/*
 * Holds one device with its name, its MAC, the QR code text and a result code.
 */
package com.sytavel.ums.blue;

import java.io.Serializable;

/**
 * 二维码门禁设备，及其开门二维码（result 0 在线，1 设备离线）
 */
public class QrCodeModel implements Serializable {

    private String name;
    private String deviceQrMac;
    private String qrCode;
    /**
     * An int that defaults to 0 when never set, which reads the same as the first status listed
     * above; only the values 0 and 1 are described.
     */
    private int result;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceQrMac() {
        return deviceQrMac;
    }

    public void setDeviceQrMac(String deviceQrMac) {
        this.deviceQrMac = deviceQrMac;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
