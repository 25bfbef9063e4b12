// Stand-in for EaseIMKit's EaseChatLayout (com.hyphenate.easeui.modules.chat), not the vendor SDK:
// a chat screen body (layout ease_layout_chat) with the message list above and a text box with a
// send button below. Sent and received messages show in the list; the other side's typing (CMD
// messages TypingBegin / TypingEnd) is told to the listener.
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.manager.EasePreferenceManager;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.modules.chat.presenter.EaseHandleMessagePresenter;
import com.hyphenate.easeui.modules.chat.presenter.EaseHandleMessagePresenterImpl;
import com.hyphenate.easeui.modules.chat.presenter.IHandleMessageView;
import com.sytavel.R;

import java.util.List;

public class EaseChatLayout extends LinearLayout implements IHandleMessageView, EMMessageListener {
    private final EaseChatMessageListLayout messageListLayout;
    private final EditText inputView;
    private final Button sendButton;
    private EaseHandleMessagePresenter presenter;
    private String conversationId;
    private int chatType = 1;
    private OnChatLayoutListener listener;

    /** What happens in the chat layout, for the screen that holds it. */
    public interface OnChatLayoutListener {
        default void onMessageSent(EMMessage message) {
        }

        default void onMessageError(EMMessage message, int code, String error) {
        }

        default void addMsgAttrsBeforeSend(EMMessage message) {
        }

        /** The other side started ("TypingBegin") or stopped ("TypingEnd") typing. */
        default void onOtherTyping(String action) {
        }
    }

    public EaseChatLayout(Context context) {
        this(context, null);
    }

    public EaseChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ease_layout_chat, this);
        messageListLayout = findViewById(R.id.layout_chat_message);
        inputView = findViewById(R.id.et_sendmessage);
        sendButton = findViewById(R.id.btn_send);
        sendButton.setOnClickListener(v -> {
            String text = inputView.getText().toString();
            if (!TextUtils.isEmpty(text.trim())) {
                inputView.setText("");
                sendTextMessage(text);
            }
        });
        setPresenter(new EaseHandleMessagePresenterImpl());
    }

    public void setPresenter(EaseHandleMessagePresenter presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
        if (conversationId != null) {
            presenter.setupWithToUser(chatType, conversationId);
        }
    }

    public EaseHandleMessagePresenter getPresenter() {
        return presenter;
    }

    /** chatType 1 single chat, 2 group, 3 chat room. */
    public void init(String conversationId, int chatType) {
        this.conversationId = conversationId;
        this.chatType = chatType;
        messageListLayout.init(conversationId, chatType);
        presenter.setupWithToUser(chatType, conversationId);
        String draft = EasePreferenceManager.getInstance().getUnSendMsgInfo(conversationId);
        if (!TextUtils.isEmpty(draft)) {
            inputView.setText(draft);
        }
    }

    public void loadDefaultData() {
        messageListLayout.loadDefaultData();
    }

    public void setOnChatLayoutListener(OnChatLayoutListener listener) {
        this.listener = listener;
    }

    public EaseChatMessageListLayout getChatMessageListLayout() {
        return messageListLayout;
    }

    public EditText getInputEditText() {
        return inputView;
    }

    public void sendTextMessage(String content) {
        presenter.sendTextMessage(content);
    }

    public void sendMessage(EMMessage message) {
        presenter.sendMessage(message);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        if (conversationId != null) {
            EasePreferenceManager.getInstance().setUnSendMsgInfo(conversationId, inputView.getText().toString());
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage m : messages) {
            if (conversationId != null && conversationId.equals(m.conversationId())) {
                EaseThreadManager.getInstance().runOnMainThread(messageListLayout::refreshToLatest);
                return;
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        for (EMMessage m : messages) {
            if (conversationId != null && conversationId.equals(m.conversationId())
                    && m.getBody() instanceof EMCmdMessageBody && listener != null) {
                String action = ((EMCmdMessageBody) m.getBody()).action();
                if ("TypingBegin".equals(action) || "TypingEnd".equals(action)) {
                    EaseThreadManager.getInstance().runOnMainThread(() -> listener.onOtherTyping(action));
                }
            }
        }
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void addMsgAttrsBeforeSend(EMMessage message) {
        if (listener != null) {
            listener.addMsgAttrsBeforeSend(message);
        }
    }

    @Override
    public void sendMessageFinish(EMMessage message) {
        messageListLayout.refreshToLatest();
    }

    /**
     * This stub drops the failure, unlike EaseIMKit, which passes it to the listener's
     * onChatError.
     */
    @Override
    public void sendMessageFail(String message) {
    }

    @Override
    public void onPresenterMessageSuccess(EMMessage message) {
        messageListLayout.refreshMessages();
        if (listener != null) {
            listener.onMessageSent(message);
        }
    }

    @Override
    public void onPresenterMessageError(EMMessage message, int code, String error) {
        messageListLayout.refreshMessages();
        if (listener != null) {
            listener.onMessageError(message, code, error);
        }
    }

    @Override
    public void deleteLocalMessageSuccess(EMMessage message) {
        messageListLayout.refreshMessages();
    }

    @Override
    public void recallMessageFinish(EMMessage message) {
        messageListLayout.refreshMessages();
    }

    @Override
    public void recallMessageFail(int code, String message) {
    }
}
