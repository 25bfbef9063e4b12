// Stand-in for EaseIMKit's EaseChatMessageListLayout (com.hyphenate.easeui.modules.chat), not the
// vendor SDK: the list of a conversation's messages (layout ease_chat_message_list), loaded from
// EMClient and kept scrolled to the latest.
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.sytavel.R;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageListLayout extends FrameLayout {
    private final RecyclerView messageList;
    private final EaseMessageAdapter messageAdapter = new EaseMessageAdapter();
    private String conversationId;
    private int chatType = 1;
    private EMConversation conversation;

    public EaseChatMessageListLayout(Context context) {
        this(context, null);
    }

    public EaseChatMessageListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseChatMessageListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ease_chat_message_list, this);
        messageList = findViewById(R.id.message_list);
        messageList.setLayoutManager(new LinearLayoutManager(context));
        messageAdapter.hideEmptyView(true);
        messageList.setAdapter(messageAdapter);
    }

    public void init(String conversationId, int chatType) {
        this.conversationId = conversationId;
        this.chatType = chatType;
        conversation = EMClient.getInstance().chatManager().getConversation(conversationId,
                EaseCommonUtils.getConversationType(chatType), true);
    }

    /** Shows every message of the conversation and marks them read. */
    public void loadDefaultData() {
        // This stub takes everything conversation.getAllMessages() returns in one go, with no
        // paging, unlike EaseIMKit, which loads recent messages a page at a time.
        refreshToLatest();
    }

    public void refreshMessages() {
        if (conversation == null && conversationId != null) {
            init(conversationId, chatType);
        }
        List<EMMessage> messages = conversation == null ? new ArrayList<>() : conversation.getAllMessages();
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        messageAdapter.setData(messages);
    }

    public void refreshToLatest() {
        refreshMessages();
        if (messageAdapter.getItemCount() > 0) {
            messageList.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    public EaseMessageAdapter getMessageAdapter() {
        return messageAdapter;
    }

    public RecyclerView getListView() {
        return messageList;
    }

    public EMConversation getCurrentConversation() {
        return conversation;
    }
}
