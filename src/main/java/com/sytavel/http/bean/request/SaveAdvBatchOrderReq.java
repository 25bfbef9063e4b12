/*
 * Holds one batch order over several ad ids: the adIdList, a date range with totalWeek, contact
 * details, parkId, attachmentNames and urls. The accessors assign and return fields directly, so
 * no value is validated or derived from another.
 */
package com.sytavel.http.bean.request;

import java.util.List;

public class SaveAdvBatchOrderReq {
    /**
     * setAdIdList keeps the caller's List reference, not a copy, so later changes to that list
     * show through getAdIdList. An unset list reads null, not empty.
     */
    private List<String> adIdList;
    private String attachmentNames;
    /**
     * beginDate, endDate and totalWeek are separate Strings, and nothing recomputes totalWeek from
     * the dates. A two-week range with totalWeek "3" is stored as is.
     */
    private String beginDate;
    private String contactMan;
    private String contactPhone;
    private String endDate;
    private String totalWeek;
    private String parkId;
    private String urls;

    public List<String> getAdIdList() {
        return adIdList;
    }

    public void setAdIdList(List<String> adIdList) {
        this.adIdList = adIdList;
    }

    public String getAttachmentNames() {
        return attachmentNames;
    }

    public void setAttachmentNames(String attachmentNames) {
        this.attachmentNames = attachmentNames;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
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

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getTotalWeek() {
        return totalWeek;
    }

    public void setTotalWeek(String totalWeek) {
        this.totalWeek = totalWeek;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }
}
