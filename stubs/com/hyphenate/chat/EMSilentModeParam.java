// Stand-in for the Easemob IM SDK's EMSilentModeParam (com.hyphenate.chat), not the vendor SDK:
// the do-not-disturb setting given to EMPushManager.setSilentModeForConversation.
package com.hyphenate.chat;

public class EMSilentModeParam {
    private EMPushManager.EMPushRemindType remindType = EMPushManager.EMPushRemindType.ALL;

    public EMPushManager.EMPushRemindType getRemindType() {
        return remindType;
    }

    public EMSilentModeParam setRemindType(EMPushManager.EMPushRemindType remindType) {
        this.remindType = remindType;
        return this;
    }
}
