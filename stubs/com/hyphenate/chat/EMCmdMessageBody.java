// Stand-in for the Easemob IM SDK's EMCmdMessageBody (com.hyphenate.chat), not the vendor SDK.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
