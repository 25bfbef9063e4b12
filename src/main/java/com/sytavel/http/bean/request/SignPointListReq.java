/*
 * Gathers the values for a check-in: coordinates, check-in point id and type, device code and
 * model, address, terminal type, photo URL and remark. Each field has a plain getter and setter,
 * and no value is validated or derived.
 */
package com.sytavel.http.bean.request;

public class SignPointListReq {
    /**
     * Latitude and longitude are held as Strings, so their precision and format are whatever the
     * caller sets; no parsing or range check is done here.
     */
    private String latitude;
    private String longitude;
    /**
     * checkInPointId and checkInType are primitive ints, so an unset value reads 0 rather than
     * null, and the object cannot show whether either one was set.
     */
    private int checkInPointId;
    private int checkInType;
    private String deviceCode;
    private String deviceModel;
    private String checkInAddress;
    private String terminalType;
    /**
     * photoUrl holds only a URL string; no image is loaded or uploaded in this class.
     */
    private String photoUrl;
    private String remark;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getCheckInPointId() {
        return checkInPointId;
    }

    public void setCheckInPointId(int checkInPointId) {
        this.checkInPointId = checkInPointId;
    }

    public int getCheckInType() {
        return checkInType;
    }

    public void setCheckInType(int checkInType) {
        this.checkInType = checkInType;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getCheckInAddress() {
        return checkInAddress;
    }

    public void setCheckInAddress(String checkInAddress) {
        this.checkInAddress = checkInAddress;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
