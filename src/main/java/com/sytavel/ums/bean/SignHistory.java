/*
 * Holds one sign record as flat fields behind plain accessors that store and return values
 * unchanged. Its fields match those of SignEmsHistory.ListBean, except that it has no DEVICE_CODE,
 * DEVICE_MODEL or domain_id and types EQUIPMENT_ID as a String, so copying between the two must
 * deal with those differences.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

public class SignHistory implements Serializable {

    /**
     * Primitive int, so a type that was never set reads as 0, the same as an explicit 0.
     */
    private int SIGN_TYPE;
    /**
     * Latitude and longitude are unparsed Strings and must be read as a pair.
     */
    private String MAP_LAT;
    private String SIGN_USER_ID;
    private String SIGN_TIME;
    private String PICTURE;
    private String DESCRIPTION;
    private String ADDRESS;
    private String ID;
    private String MAP_LNG;
    private String SIGN_STATU;
    /**
     * A String here, while ListBean holds an Object, so copying from that class needs an explicit
     * type check and conversion.
     */
    private String EQUIPMENT_ID;

    public int getSIGN_TYPE() {
        return SIGN_TYPE;
    }

    public void setSIGN_TYPE(int SIGN_TYPE) {
        this.SIGN_TYPE = SIGN_TYPE;
    }

    public String getMAP_LAT() {
        return MAP_LAT;
    }

    public void setMAP_LAT(String MAP_LAT) {
        this.MAP_LAT = MAP_LAT;
    }

    public String getSIGN_USER_ID() {
        return SIGN_USER_ID;
    }

    public void setSIGN_USER_ID(String SIGN_USER_ID) {
        this.SIGN_USER_ID = SIGN_USER_ID;
    }

    public String getSIGN_TIME() {
        return SIGN_TIME;
    }

    public void setSIGN_TIME(String SIGN_TIME) {
        this.SIGN_TIME = SIGN_TIME;
    }

    public String getPICTURE() {
        return PICTURE;
    }

    public void setPICTURE(String PICTURE) {
        this.PICTURE = PICTURE;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMAP_LNG() {
        return MAP_LNG;
    }

    public void setMAP_LNG(String MAP_LNG) {
        this.MAP_LNG = MAP_LNG;
    }

    public String getSIGN_STATU() {
        return SIGN_STATU;
    }

    public void setSIGN_STATU(String SIGN_STATU) {
        this.SIGN_STATU = SIGN_STATU;
    }

    public String getEQUIPMENT_ID() {
        return EQUIPMENT_ID;
    }

    public void setEQUIPMENT_ID(String EQUIPMENT_ID) {
        this.EQUIPMENT_ID = EQUIPMENT_ID;
    }


}
