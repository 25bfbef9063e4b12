package com.sytavel.http.bean.request;

public class EquipmentListReq {
    private String entranceGuardType;
    private String floorId;
    private String parkId;
    /**
     * pageIndex and pageSize are primitive ints, so an unset instance has 0 for both while the
     * three string filters are null. No range check is made on either value.
     */
    private int pageIndex;
    private int pageSize;

    public String getEntranceGuardType() {
        return entranceGuardType;
    }

    public void setEntranceGuardType(String entranceGuardType) {
        this.entranceGuardType = entranceGuardType;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
