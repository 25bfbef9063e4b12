// Stand-in for the Easemob IM SDK's EMGroupOptions (com.hyphenate.chat), not the vendor SDK.
package com.hyphenate.chat;

public class EMGroupOptions {
    public int maxUsers = 200;
    public boolean inviteNeedConfirm;
    public String extField = "";
}
