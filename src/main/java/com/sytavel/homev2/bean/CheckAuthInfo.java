/*
 * Plain holder with getters and setters for the int values authIsUpdate and isSHowRed and the
 * strings cardNames and message. It contains no logic beyond field access.
 */
package com.sytavel.homev2.bean;

public class CheckAuthInfo {

    /**
     * Unset int fields read as 0, and unset strings read as null.
     */
    private int authIsUpdate;
    private String cardNames;
    private int isSHowRed;
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIsSHowRed() {
        return isSHowRed;
    }

    public void setIsSHowRed(int isSHowRed) {
        this.isSHowRed = isSHowRed;
    }

    public String getCardNames() {
        return cardNames;
    }

    public void setCardNames(String cardNames) {
        this.cardNames = cardNames;
    }

    public int getAuthIsUpdate() {
        return authIsUpdate;
    }

    public void setAuthIsUpdate(int authIsUpdate) {
        this.authIsUpdate = authIsUpdate;
    }
}
