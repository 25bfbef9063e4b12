/*
 * Describes one device entry with an id, a deviceBlueMac value, a short name, and an
 * entrance-guard name and type, all Strings that are set and read without checks. It shares
 * deviceBlueMac and equipSimpleName with GetDoorEquiListResp, so code handling both can read those
 * two fields the same way.
 */
package com.sytavel.http.bean.response;

/**
 * 设备明细
 */
public class EquipmentItemResp {
//    "id": "03269c22ade74a2090a96221295933ef",
    private String id;
    private String deviceBlueMac;
    private String equipSimpleName;
    private String entranceGuardName;
    /**
     * Kept as text, not a number.
     */
    private String entranceGuardType;

    public String getEquipSimpleName() {
        return equipSimpleName;
    }

    public void setEquipSimpleName(String equipSimpleName) {
        this.equipSimpleName = equipSimpleName;
    }

    public String getDeviceBlueMac() {
        return deviceBlueMac;
    }

    public void setDeviceBlueMac(String deviceBlueMac) {
        this.deviceBlueMac = deviceBlueMac;
    }

    public String getEntranceGuardName() {
        return entranceGuardName;
    }

    public void setEntranceGuardName(String entranceGuardName) {
        this.entranceGuardName = entranceGuardName;
    }

    public String getEntranceGuardType() {
        return entranceGuardType;
    }

    public void setEntranceGuardType(String entranceGuardType) {
        this.entranceGuardType = entranceGuardType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
