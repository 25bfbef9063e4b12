// Stand-in for the Easemob IM SDK's EMFetchMessageOption (com.hyphenate.chat), not the vendor SDK.
package com.hyphenate.chat;

/**
 * Holds fetch options in plain fields; the direction starts as UP, saving as false.
 */
public class EMFetchMessageOption {
    private boolean isSave;
    private EMConversation.EMSearchDirection direction = EMConversation.EMSearchDirection.UP;
    private String from;

    public void setIsSave(boolean isSave) {
        this.isSave = isSave;
    }

    public boolean isSave() {
        return isSave;
    }

    public void setDirection(EMConversation.EMSearchDirection direction) {
        this.direction = direction;
    }

    public EMConversation.EMSearchDirection getDirection() {
        return direction;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }
}
