/*
 * Holds a single boolean flag that stays false until setContact changes it.
 */
package com.sytavel.pageoffice.bean;

public class IsContactBean {
    private boolean isContact;

    public boolean isContact() {
        return isContact;
    }

    public void setContact(boolean contact) {
        isContact = contact;
    }
}
