/*
 * Carries one imgType string; the class defines no allowed values for it.
 */
package com.sytavel.http.bean.request;

public class BillboardListsByGridReq {
    private String imgType;

    public String getImgType() {
        return imgType;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }
}
