/*
 * A mutable pair of a login id and a document id, filled by the constructor and changeable through
 * setters.
 */
package com.sytavel.bean;

public class CheckPermissionReq {

    /**
     * 获取的用户id
     */
    private String loginId ;

    /**
     * Stored as given; nothing here checks for null or empty values.
     */
    private String docId ;

    public CheckPermissionReq(String loginId, String docId) {
        this.loginId = loginId;
        this.docId = docId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }
}
