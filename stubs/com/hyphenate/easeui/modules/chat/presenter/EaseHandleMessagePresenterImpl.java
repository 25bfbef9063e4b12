// Stand-in for EaseIMKit's EaseHandleMessagePresenterImpl (com.hyphenate.easeui.modules.chat.presenter),
// not the vendor SDK: builds messages to the chat partner and sends them through EMClient.
package com.hyphenate.easeui.modules.chat.presenter;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Map;

public class EaseHandleMessagePresenterImpl extends EaseHandleMessagePresenter {

    @Override
    public void sendTextMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            if (isActive()) {
                mView.sendMessageFail("empty message");
            }
            return;
        }
        // This stub sends every text as a plain message, unlike EaseIMKit, which first checks it
        // for @ mentions and sends those with the em_at_list attribute.
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    @Override
    public void sendCustomMessage(String event, Map<String, String> params) {
        sendMessage(EMMessage.createCustomSendMessage(event, params, toChatUsername));
    }

    /** Adds the view's attributes, sets the chat type and sends; the view hears of each step. */
    @Override
    public void sendMessage(final EMMessage message) {
        if (message == null) {
            if (isActive()) {
                mView.sendMessageFail("message is null");
            }
            return;
        }
        if (isActive()) {
            mView.addMsgAttrsBeforeSend(message);
        }
        message.setChatType(EaseCommonUtils.getChatType(chatType));
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                if (isActive()) {
                    EaseThreadManager.getInstance().runOnMainThread(() -> {
                        if (isActive()) {
                            mView.onPresenterMessageSuccess(message);
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String error) {
                if (isActive()) {
                    EaseThreadManager.getInstance().runOnMainThread(() -> {
                        if (isActive()) {
                            mView.onPresenterMessageError(message, code, error);
                        }
                    });
                }
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        if (isActive()) {
            mView.sendMessageFinish(message);
        }
    }

    @Override
    public void resendMessage(EMMessage message) {
        message.setStatus(EMMessage.Status.CREATE);
        sendMessage(message);
    }

    @Override
    public void deleteMessage(EMMessage message) {
        if (conversation != null) {
            conversation.removeMessage(message.getMsgId());
        }
        if (isActive()) {
            mView.deleteLocalMessageSuccess(message);
        }
    }

    @Override
    public void recallMessage(EMMessage message) {
        try {
            EMClient.getInstance().chatManager().recallMessage(message);
            if (isActive()) {
                mView.recallMessageFinish(message);
            }
        } catch (HyphenateException e) {
            if (isActive()) {
                mView.recallMessageFail(e.getErrorCode(), e.getDescription());
            }
        }
    }
}
