/*
 * Carries an isAllowLocation flag, an id and a lastUpdateBy value for one update request, each
 * through a plain getter and setter.
 */
package com.sytavel.http.bean.request;

public class ShareLocationReq {
    /**
     * Held as an int rather than a boolean, so an unset flag reads 0 and any value the caller sets
     * is kept as is.
     */
    private int isAllowLocation;
    private String id;
    private String lastUpdateBy;

    public int getIsAllowLocation() {
        return isAllowLocation;
    }

    public void setIsAllowLocation(int isAllowLocation) {
        this.isAllowLocation = isAllowLocation;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastUpdateBy() {
        return lastUpdateBy;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }
}
