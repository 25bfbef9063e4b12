/*
 * Holds one entry of a door device list: just deviceBlueMac and equipSimpleName as Strings, the
 * same two fields that EquipmentItemResp carries among its five.
 */
package com.sytavel.http.bean.response;

/**
 * 获取门禁设备列表
 */
public class GetDoorEquiListResp {
//            "equipSimpleName": "安卓门禁设备"

    private String deviceBlueMac;
    private String equipSimpleName;

    public String getDeviceBlueMac() {
        return deviceBlueMac;
    }

    public void setDeviceBlueMac(String deviceBlueMac) {
        this.deviceBlueMac = deviceBlueMac;
    }

    public String getEquipSimpleName() {
        return equipSimpleName;
    }

    public void setEquipSimpleName(String equipSimpleName) {
        this.equipSimpleName = equipSimpleName;
    }
}
