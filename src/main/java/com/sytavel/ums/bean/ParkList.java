/*
 * Holds one park record as flat values, each read and written through an accessor pair whose
 * upper-snake name, such as getPARK_NAME or setMAP_LAT, maps to a camelCase private field. Every
 * accessor only reads or assigns its field with no checks, so a null passed in stays null. Because
 * the class implements Serializable, a whole record can be written with Java serialization as one
 * unit.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

public class ParkList implements Serializable {

    /**
     * dataStatus is the only primitive field, so a record whose status was never set reads as 0
     * rather than null, and callers cannot tell that apart from an explicit 0.
     */
    public int getDATA_STATUS() {
        return dataStatus;
    }

    public void setDATA_STATUS(int DATA_STATUS) {
        this.dataStatus = DATA_STATUS;
    }

    public String getCITY_CODE() {
        return cityCode;
    }

    public void setCITY_CODE(String CITY_CODE) {
        this.cityCode = CITY_CODE;
    }

    public String getDISTRICT() {
        return district;
    }

    public void setDISTRICT(String DISTRICT) {
        this.district = DISTRICT;
    }

    public String getPARK_TYPE() {
        return parkType;
    }

    public void setPARK_TYPE(String PARK_TYPE) {
        this.parkType = PARK_TYPE;
    }

    /**
     * Longitude is kept as a String, not a number, so any arithmetic or map placement needs the
     * caller to parse it and handle null or non-numeric text.
     */
    public String getMAP_LNG() {
        return mapLng;
    }

    public void setMAP_LNG(String MAP_LNG) {
        this.mapLng = MAP_LNG;
    }

    public String getPARK_ICON() {
        return parkIcon;
    }

    public void setPARK_ICON(String PARK_ICON) {
        this.parkIcon = PARK_ICON;
    }

    public String getADDRESS() {
        return address;
    }

    public void setADDRESS(String ADDRESS) {
        this.address = ADDRESS;
    }

    public String getTR_POSITION() {
        return trPosition;
    }

    public void setTR_POSITION(String TR_POSITION) {
        this.trPosition = TR_POSITION;
    }

    public String getPARK_NAME() {
        return parkName;
    }

    public void setPARK_NAME(String PARK_NAME) {
        this.parkName = PARK_NAME;
    }

    public String getYE_TAI() {
        return yeTai;
    }

    public void setYE_TAI(String YE_TAI) {
        this.yeTai = YE_TAI;
    }

    /**
     * Latitude is also an unparsed String and pairs with getMAP_LNG; both must be read together to
     * form one coordinate.
     */
    public String getMAP_LAT() {
        return mapLat;
    }

    public void setMAP_LAT(String MAP_LAT) {
        this.mapLat = MAP_LAT;
    }

    public String getBL_POSITION() {
        return blPosition;
    }

    public void setBL_POSITION(String BL_POSITION) {
        this.blPosition = BL_POSITION;
    }

    public String getPARK_NO() {
        return parkNo;
    }

    public void setPARK_NO(String PARK_NO) {
        this.parkNo = PARK_NO;
    }

    public String getOP_TIME() {
        return opTime;
    }

    public void setOP_TIME(String OP_TIME) {
        this.opTime = OP_TIME;
    }

    public String getSORT() {
        return sort;
    }

    public void setSORT(String SORT) {
        this.sort = SORT;
    }

    public String getPARK_AREA() {
        return parkArea;
    }

    public void setPARK_AREA(String PARK_AREA) {
        this.parkArea = PARK_AREA;
    }

    public String getPROVINCE() {
        return province;
    }

    public void setPROVINCE(String PROVINCE) {
        this.province = PROVINCE;
    }

    /**
     * The id is a String, so compare ids with equals, not ==.
     */
    public String getID() {
        return id;
    }

    public void setID(String ID) {
        this.id = ID;
    }

    public String getCITY() {
        return city;
    }

    public void setCITY(String CITY) {
        this.city = CITY;
    }

    public String getPARENT_ID() {
        return parentId;
    }

    public void setPARENT_ID(String PARENT_ID) {
        this.parentId = PARENT_ID;
    }

    public String getDOMAIN_ID() {
        return domainId;
    }

    public void setDOMAIN_ID(String DOMAIN_ID) {
        this.domainId = DOMAIN_ID;
    }

    /**
     * Fields use camelCase while the accessors use upper-snake names, so a mapper that works
     * through getters and setters sees keys like PARK_NAME, while one that reads fields directly
     * sees parkName.
     */
    private int dataStatus;
    private String cityCode;
    private String district;
    private String parkType;
    private String mapLng;
    private String parkIcon;
    private String address;
    private String trPosition;
    private String parkName;
    private String yeTai;
    private String mapLat;
    private String blPosition;
    private String parkNo;
    private String opTime;
    private String sort;
    private String parkArea;
    private String province;
    private String cityCode_;
    private String id;
    private String city;
    private String parentId;
    private String domainId;
    private String contactPhone;
    private String director;
    private String fullPath;
    private String pids;
    private String provinceCode;
    private String regionCode;
    private String shortName;
    private String topId;
}
