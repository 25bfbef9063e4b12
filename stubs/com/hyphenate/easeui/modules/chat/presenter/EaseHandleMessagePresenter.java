// Stand-in for EaseIMKit's EaseHandleMessagePresenter (com.hyphenate.easeui.modules.chat.presenter),
// not the vendor SDK: sends, deletes and recalls the messages of one conversation.
package com.hyphenate.easeui.modules.chat.presenter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

public abstract class EaseHandleMessagePresenter {
    protected IHandleMessageView mView;
    protected int chatType = 1;
    protected String toChatUsername;
    protected EMConversation conversation;

    public void attachView(IHandleMessageView view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    protected boolean isActive() {
        return mView != null;
    }

    /** chatType 1 single chat, 2 group, 3 chat room. */
    public void setupWithToUser(int chatType, String toChatUsername) {
        this.chatType = chatType;
        this.toChatUsername = toChatUsername;
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EaseCommonUtils.getConversationType(chatType), true);
    }

    public abstract void sendTextMessage(String content);

    public abstract void sendCustomMessage(String event, java.util.Map<String, String> params);

    public abstract void sendMessage(EMMessage message);

    public abstract void resendMessage(EMMessage message);

    public abstract void deleteMessage(EMMessage message);

    public abstract void recallMessage(EMMessage message);
}
