/*
 * Holds two counts, parkCount and allCount, as strings rather than numbers, so callers must parse
 * them before any arithmetic.
 */
package com.sytavel.http.bean.response;

public class ChainCompanyCountResp {
    private String parkCount;
    private String allCount;

    public String getParkCount() {
        return parkCount;
    }

    public void setParkCount(String parkCount) {
        this.parkCount = parkCount;
    }

    public String getAllCount() {
        return allCount;
    }

    public void setAllCount(String allCount) {
        this.allCount = allCount;
    }
}
