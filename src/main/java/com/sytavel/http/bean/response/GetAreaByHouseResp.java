/*
 * Holds a single area value as a String with a getter and a setter.
 */
package com.sytavel.http.bean.response;

public class GetAreaByHouseResp {
    private String area;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
