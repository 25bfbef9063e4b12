/*
 * Carries a single adIds string, stored and returned exactly as set.
 */
package com.sytavel.http.bean.request;

public class AdvDetailsReq {
    private String adIds;

    public String getAdIds() {
        return adIds;
    }

    public void setAdIds(String adIds) {
        this.adIds = adIds;
    }
}
