// Stand-in for EaseIMKit's IHandleMessageView (com.hyphenate.easeui.modules.chat.presenter), not the vendor SDK.
package com.hyphenate.easeui.modules.chat.presenter;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

public interface IHandleMessageView {
    Context context();

    /** Last chance to add attributes to an outgoing message. */
    void addMsgAttrsBeforeSend(EMMessage message);

    void sendMessageFinish(EMMessage message);

    void sendMessageFail(String message);

    void onPresenterMessageSuccess(EMMessage message);

    void onPresenterMessageError(EMMessage message, int code, String error);

    void deleteLocalMessageSuccess(EMMessage message);

    void recallMessageFinish(EMMessage message);

    void recallMessageFail(int code, String message);
}
