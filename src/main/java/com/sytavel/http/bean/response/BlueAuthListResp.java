/*
 * Response holder for a list of Item entries under authDeviceList. Each Item is a flat set of
 * string attributes for one device: simple name, key, a MAC value, entrance guard name and type,
 * id, install place, two flags held as text and an operate time. Items are independent objects
 * with plain accessors and no checks.
 */
package com.sytavel.http.bean.response;

import java.util.List;

/**
 * 设备列表
 */
public class BlueAuthListResp {
    /**
     * Null until setAuthDeviceList runs; the getter returns that same list reference, not a copy.
     */
    private List<Item> authDeviceList;

    public List<Item> getAuthDeviceList() {
        return authDeviceList;
    }

    public void setAuthDeviceList(List<Item> authDeviceList) {
        this.authDeviceList = authDeviceList;
    }

    /**
     * Static nested class, so an Item can be built without an outer BlueAuthListResp.
     */
    public static class Item {
        private String equipSimpleName;
        /**
         * deviceKey and deviceBlueMac are stored as given; no format or length is checked here.
         */
        private String deviceKey;
        private String deviceBlueMac;
        private String entranceGuardName;
        private String entranceGuardType;
        private String id;
        private String installPlace;
        /**
         * Flag held as a String, so callers compare its text instead of reading a boolean; null
         * when never set.
         */
        private String isFrontScan;
        /**
         * Also a String flag, set and read independently of isFrontScan.
         */
        private String isPwdEquipment;
        /**
         * Time kept as unparsed text.
         */
        private String operateTime;

        public String getEquipSimpleName() {
            return equipSimpleName;
        }

        public void setEquipSimpleName(String equipSimpleName) {
            this.equipSimpleName = equipSimpleName;
        }

        public String getDeviceKey() {
            return deviceKey;
        }

        public void setDeviceKey(String deviceKey) {
            this.deviceKey = deviceKey;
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

        public String getInstallPlace() {
            return installPlace;
        }

        public void setInstallPlace(String installPlace) {
            this.installPlace = installPlace;
        }

        public String getIsFrontScan() {
            return isFrontScan;
        }

        public void setIsFrontScan(String isFrontScan) {
            this.isFrontScan = isFrontScan;
        }

        public String getIsPwdEquipment() {
            return isPwdEquipment;
        }

        public void setIsPwdEquipment(String isPwdEquipment) {
            this.isPwdEquipment = isPwdEquipment;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public void setOperateTime(String operateTime) {
            this.operateTime = operateTime;
        }
    }
}
