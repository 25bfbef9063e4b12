/*
 * Holds a dynamic code and its date as two plain strings; the sample shows placeholder text in
 * both, so check the content, not just for null.
 */
package com.sytavel.http.bean.response;

/**
 * 动态码查询接口返回
 */
public class DynamicCodeResp {

    /**
     * date : Invalid time
     * dynPwd : NULL
     */

    private String date;
    private String dynPwd;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDynPwd() {
        return dynPwd;
    }

    public void setDynPwd(String dynPwd) {
        this.dynPwd = dynPwd;
    }
}
