/*
 * Groups four strings, a park id, a login id, a collected item id and a type, each null until set
 * and returned exactly as stored.
 */
package com.sytavel.http.bean.request;

public class HrCollectReq {
    private String parkId;
    private String loginId;
    private String collectId;
    /**
     * Free-form text; nothing here checks it against collectId.
     */
    private String type;

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
