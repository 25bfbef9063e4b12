/*
 * Request body holding jsonData, an ems flag string and a token that is read once, when the object
 * is created.
 */
package com.sytavel.ums.offline.bean;

import com.sytavel.utils.SPUtils;

public class OfflineReq {

    public String jsonData;
    public String ems = "true";
    public String token = SPUtils.get("token");

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }
}
