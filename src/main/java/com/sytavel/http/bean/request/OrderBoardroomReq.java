/*
 * Pairs an id with a dateMin string, and both accessors assign and return directly.
 */
package com.sytavel.http.bean.request;

public class OrderBoardroomReq {
    /**
     * dateMin is kept as text, with no date parsing or format check here.
     */
    private String dateMin;
    private String id;

    public String getDateMin() {
        return dateMin;
    }

    public void setDateMin(String dateMin) {
        this.dateMin = dateMin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
