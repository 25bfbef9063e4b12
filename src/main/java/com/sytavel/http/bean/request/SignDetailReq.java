/*
 * Carries a day and a begin and end date, all as Strings with plain accessors.
 */
package com.sytavel.http.bean.request;

public class SignDetailReq {
    /**
     * Nothing here parses the dates or requires beginDate to come before endDate; the strings pass
     * through as set.
     */
    private String day;
    private String beginDate;
    private String endDate;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
