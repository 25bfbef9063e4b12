// Stand-in for EaseIMKit's EaseChatFragment (com.hyphenate.easeui.modules.chat), not the vendor
// SDK: a chat screen (layout ease_fragment_chat_list) for the conversation named in its arguments
// ("conversationId", "chatType" 1 single / 2 group / 3 chat room, "history_msg_id", "isRoaming").
// It shows the conversation's messages in a list and sends the text typed below it.
package com.hyphenate.easeui.modules.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.ui.base.EaseBaseFragment;
import com.sytavel.R;

public class EaseChatFragment extends EaseBaseFragment implements EaseChatLayout.OnChatLayoutListener {
    public EaseChatLayout chatLayout;
    protected String conversationId;
    protected int chatType = 1;
    protected String historyMsgId;
    protected boolean isRoam;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        initArguments();
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected int getLayoutId() {
        return R.layout.ease_fragment_chat_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
        initData();
    }

    public void initArguments() {
        Bundle args = getArguments();
        if (args != null) {
            conversationId = args.getString("conversationId");
            chatType = args.getInt("chatType", 1);
            historyMsgId = args.getString("history_msg_id");
            isRoam = args.getBoolean("isRoaming", false);
        }
    }

    public void initView() {
        chatLayout = findViewById(R.id.layout_chat);
        chatLayout.init(conversationId, chatType);
    }

    public void initListener() {
        chatLayout.setOnChatLayoutListener(this);
    }

    public void initData() {
        chatLayout.loadDefaultData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (chatLayout != null) {
            chatLayout.getChatMessageListLayout().refreshMessages();
        }
    }
}
