/*
 * Extends EaseChatFragment to install a custom message presenter after the base view setup. It
 * forwards message-send errors and peer typing actions to a single host listener. Both forwards do
 * nothing until setOnFragmentInfoListener has been called.
 */
package com.sytavel.chat.section.chat.fragment;

import com.sytavel.chat.MyEaseHandleMessagePresenterImpl;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.chat.EaseChatFragment;

/**
 * 会话的消息列表与输入框（见 EaseChatFragment）；发送的消息带上推送标题与发送人昵称，
 * 发送失败与对方正在输入通知宿主界面
 */
public class ChatFragment extends EaseChatFragment {
    private OnFragmentInfoListener infoListener;

    @Override
    public void initView() {
        super.initView();
        // Set after super.initView, so it replaces the presenter on the layout the base setup
        // built.
        chatLayout.setPresenter(new MyEaseHandleMessagePresenterImpl());
    }

    public void setOnFragmentInfoListener(OnFragmentInfoListener listener) {
        this.infoListener = listener;
    }

    @Override
    public void onMessageError(EMMessage message, int code, String error) {
        if (infoListener != null) {
            infoListener.onChatError(code, error);
        }
    }

    @Override
    public void onOtherTyping(String action) {
        if (infoListener != null) {
            infoListener.onOtherTyping(action);
        }
    }

    /**
     * ChatActivity implements this and compares action with "TypingBegin" and "TypingEnd".
     */
    public interface OnFragmentInfoListener {
        void onChatError(int code, String errorMsg);

        void onOtherTyping(String action);
    }
}
