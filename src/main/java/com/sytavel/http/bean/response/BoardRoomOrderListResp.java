/*
 * Holds one room booking: begin and end times, a contact person and phone, a theme and a
 * department name, all as Strings. Although the name suggests a list, the class holds a single
 * record and no collection.
 */
package com.sytavel.http.bean.response;

public class BoardRoomOrderListResp {
    /**
     * beginTime and endTime are text, so neither their format nor their order is checked here, and
     * setters store whatever is passed.
     */
    private String beginTime;
    private String endTime;
    private String contactMan;
    private String contactPhone;
    private String theme;
    private String deptName;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getContactMan() {
        return contactMan;
    }

    public void setContactMan(String contactMan) {
        this.contactMan = contactMan;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
