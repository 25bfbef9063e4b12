/*
 * Holds one property listing's details, mostly as text plus a numeric area, behind plain getters
 * and setters that do no checking. It implements Serializable, and because every field is a String
 * or a double, the whole object can pass through Java serialization, such as an Android Intent
 * extra. All string fields start null, and area starts at 0.0.
 */
package com.sytavel.http.bean.response;

import java.io.Serializable;

public class RoomInfoResp implements Serializable {

    /**
     * groundNum and groundNo are separate fields with no link; setting one leaves the other
     * untouched.
     */
    private String groundNum;

    /**
     * A primitive double, so an unset area reads as 0.0 and cannot be told apart from a real zero.
     */
    private double area;
    private String buildName;
    private String developer;
    private String groundNo;
    private String houseAddr;
    /**
     * houseImg is plain text; nothing here checks it or loads it.
     */
    private String houseImg;
    private String houseName;
    /**
     * houseNo and unitNo are independent strings; neither is built from the other or from
     * buildName.
     */
    private String houseNo;
    private String housePlanPurposes;
    private String id;
    /**
     * The trailing underscore is part of the field and accessor names, so the bean property is
     * latitude_, and renaming it changes that property name. Coordinates are text, so callers must
     * parse them and handle null.
     */
    private String latitude_;
    private String longitude_;
    /**
     * parkIntroduce, parkService and parkSupport hold free text with no length limit in this
     * class.
     */
    private String parkIntroduce;
    private String parkService;
    private String parkSupport;
    private String phone;
    /**
     * price is text, so a value like "1.5" must be parsed before arithmetic; null means it was
     * never set.
     */
    private String price;
    private String propertyCompany;
    /**
     * sellStatus and spaceStatus are separate text statuses; no rule here relates them.
     */
    private String sellStatus;
    private String spaceStatus;
    private String stageName;
    private String unitNo;

    public String getGroundNum() {
        return groundNum;
    }

    public void setGroundNum(String groundNum) {
        this.groundNum = groundNum;
    }

    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public String getGroundNo() {
        return groundNo;
    }

    public void setGroundNo(String groundNo) {
        this.groundNo = groundNo;
    }

    public String getHouseAddr() {
        return houseAddr;
    }

    public void setHouseAddr(String houseAddr) {
        this.houseAddr = houseAddr;
    }

    public String getHouseImg() {
        return houseImg;
    }

    public void setHouseImg(String houseImg) {
        this.houseImg = houseImg;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getHousePlanPurposes() {
        return housePlanPurposes;
    }

    public void setHousePlanPurposes(String housePlanPurposes) {
        this.housePlanPurposes = housePlanPurposes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLatitude_() {
        return latitude_;
    }

    public void setLatitude_(String latitude) {
        this.latitude_ = latitude;
    }

    public String getLongitude_() {
        return longitude_;
    }

    public void setLongitude_(String longitude) {
        this.longitude_ = longitude;
    }

    public String getParkIntroduce() {
        return parkIntroduce;
    }

    public void setParkIntroduce(String parkIntroduce) {
        this.parkIntroduce = parkIntroduce;
    }

    public String getParkService() {
        return parkService;
    }

    public void setParkService(String parkService) {
        this.parkService = parkService;
    }

    public String getParkSupport() {
        return parkSupport;
    }

    public void setParkSupport(String parkSupport) {
        this.parkSupport = parkSupport;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPropertyCompany() {
        return propertyCompany;
    }

    public void setPropertyCompany(String propertyCompany) {
        this.propertyCompany = propertyCompany;
    }

    public String getSellStatus() {
        return sellStatus;
    }

    public void setSellStatus(String sellStatus) {
        this.sellStatus = sellStatus;
    }

    public String getSpaceStatus() {
        return spaceStatus;
    }

    public void setSpaceStatus(String spaceStatus) {
        this.spaceStatus = spaceStatus;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }
}
