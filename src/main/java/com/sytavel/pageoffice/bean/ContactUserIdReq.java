/*
 * Carries one contact user id as a mutable value, set at construction and readable or replaceable
 * through accessors.
 */
package com.sytavel.pageoffice.bean;

public class ContactUserIdReq {
    String contactUserId;

    public ContactUserIdReq(String contactUserId) {
        this.contactUserId = contactUserId;
    }

    public String getContactUserId() {
        return contactUserId;
    }

    public void setContactUserId(String contactUserId) {
        this.contactUserId = contactUserId;
    }
}
