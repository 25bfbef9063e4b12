/*
 * Shows the settings screen for one single chat, opened with the peer's id. initView shows the
 * peer's name and avatar and gets or creates the single-chat conversation. It then sets the pin
 * switch from the conversation and the do-not-disturb switch from IMUtil. Both switches share one
 * listener, which acts according to the switch id. Clearing history asks for confirmation, then
 * removes the conversation's messages and posts a conversation_delete event on LiveDataBus.
 */
package com.sytavel.chat.section.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.chat.common.livedatas.LiveDataBus;
import com.sytavel.chat.common.widget.ArrowItemView;
import com.sytavel.chat.common.widget.SwitchItemView;
import com.sytavel.chat.section.base.BaseInitActivity;
import com.sytavel.chat.section.dialog.DemoDialogFragment;
import com.sytavel.chat.section.dialog.SimpleDialogFragment;
import com.sytavel.home.util.IMUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * 单聊设置：对方信息、置顶、消息免打扰、清空聊天记录
 */
public class SingleChatSetActivity extends BaseInitActivity implements SwitchItemView.OnCheckedChangeListener {
    private String toChatUsername;
    private EMConversation conversation;
    private EaseTitleBar titleBar;
    private SwitchItemView itemTop;
    private SwitchItemView itemNoDisturb;

    public static void actionStart(Context context, String toChatUsername) {
        Intent intent = new Intent(context, SingleChatSetActivity.class);
        intent.putExtra("toChatUsername", toChatUsername);
        // Unlike ChatActivity.actionStart, this adds no FLAG_ACTIVITY_NEW_TASK, so context should
        // be an Activity.
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity_single_chat_set;
    }

    @Override
    protected void initIntent(Intent intent) {
        toChatUsername = intent.getStringExtra("toChatUsername");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title_bar);
        EaseImageView avatar = findViewById(R.id.avatar);
        TextView name = findViewById(R.id.name);
        itemTop = findViewById(R.id.item_top);
        itemNoDisturb = findViewById(R.id.item_no_disturb);
        name.setText(EaseUserUtils.getDisplayName(toChatUsername));
        EaseUserUtils.setUserAvatar(this, toChatUsername, avatar);
        // The final true creates the conversation when none exists, so conversation is non-null
        // for the switches and the clear action below.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
        itemTop.getSwitch().setChecked(conversation.isPinned());
        // Do-not-disturb state is read from IMUtil by conversation type and id, not from the
        // conversation object.
        itemNoDisturb.getSwitch().setChecked(IMUtil.INSTANCE().isNoPush(EMConversation.EMConversationType.Chat, toChatUsername));
    }

    @Override
    protected void initListener() {
        titleBar.setOnBackPressListener(view -> finish());
        // Both switches go to onCheckedChanged, which tells them apart by view id.
        itemTop.setOnCheckedChangeListener(this);
        itemNoDisturb.setOnCheckedChangeListener(this);
        ArrowItemView itemClearHistory = findViewById(R.id.item_clear_history);
        itemClearHistory.setOnClickListener(v -> new SimpleDialogFragment.Builder(mContext)
                .setTitle(R.string.em_chat_group_detail_clear_history_warning)
                .setOnConfirmClickListener(new DemoDialogFragment.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        // Clears this conversation's messages, then posts conversation_delete so
                        // its observers can refresh.
                        conversation.clearAllMessages();
                        LiveDataBus.get().with("conversation_delete")
                                .postValue(new EaseEvent("conversation_delete", EaseEvent.TYPE.MESSAGE));
                    }
                }).showCancelButton(true).show());
    }

    @Override
    public void onCheckedChanged(SwitchItemView buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.item_top) {
            // The pin change is sent asynchronously; on failure the error text is shown, but the
            // switch keeps its new state.
            EMClient.getInstance().chatManager().asyncPinConversation(toChatUsername, isChecked, new EMCallBack() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String error) {
                    showToast(error);
                }
            });
        } else if (buttonView.getId() == R.id.item_no_disturb) {
            // Writes the setting through IMUtil with the same type and id that initView uses to
            // read it.
            IMUtil.INSTANCE().setNoPush(EMConversation.EMConversationType.Chat, toChatUsername, isChecked);
        }
    }
}
