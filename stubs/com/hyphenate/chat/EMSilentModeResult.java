// Stand-in for the Easemob IM SDK's EMSilentModeResult (com.hyphenate.chat), not the vendor SDK:
// the do-not-disturb mode a conversation has after EMPushManager.setSilentModeForConversation.
package com.hyphenate.chat;

public class EMSilentModeResult {
    private final String conversationId;
    private final EMConversation.EMConversationType conversationType;
    private final EMPushManager.EMPushRemindType remindType;

    EMSilentModeResult(String conversationId, EMConversation.EMConversationType conversationType,
                       EMPushManager.EMPushRemindType remindType) {
        this.conversationId = conversationId;
        this.conversationType = conversationType;
        this.remindType = remindType;
    }

    public String getConversationId() {
        return conversationId;
    }

    public EMPushManager.EMPushRemindType getRemindType() {
        return remindType;
    }

    @Override
    public String toString() {
        return "EMSilentModeResult{conversationId=" + conversationId + ", type=" + conversationType
                + ", remindType=" + remindType + "}";
    }
}
