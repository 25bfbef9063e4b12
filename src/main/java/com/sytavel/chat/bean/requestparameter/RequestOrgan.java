/*
 * Wraps a single organId string as a request parameter.
 */
package com.sytavel.chat.bean.requestparameter;

public class RequestOrgan {
    private String organId;

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }
}
