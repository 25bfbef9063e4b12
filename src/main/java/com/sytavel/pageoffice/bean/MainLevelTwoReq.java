/*
 * Serializable pair of a park id and an application service address, both given at construction
 * and replaceable later through setters.
 */
package com.sytavel.pageoffice.bean;

import java.io.Serializable;

public class MainLevelTwoReq implements Serializable {

    //园区id
    private String parkId;
    //应用服务地址
    private String appServiceUrl;

    /**
     * Neither argument is checked, so null values are stored exactly as passed.
     */
    public MainLevelTwoReq(String parkId, String appServiceUrl) {
        this.parkId = parkId;
        this.appServiceUrl = appServiceUrl;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getAppServiceUrl() {
        return appServiceUrl;
    }

    public void setAppServiceUrl(String appServiceUrl) {
        this.appServiceUrl = appServiceUrl;
    }
}
