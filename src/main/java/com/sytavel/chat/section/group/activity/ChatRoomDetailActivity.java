/*
 * Shows a chat room's name, description and member count, taken from the room object the chat SDK
 * holds locally, and lets the user leave the room. The room id arrives as the "roomId" extra,
 * which actionStart sets and initIntent reads; initIntent must run before initView uses it.
 * Leaving calls the SDK, posts a CHAT_ROOM_LEAVE event on the "chat_room_change" bus channel, and
 * then closes the page.
 */
package com.sytavel.chat.section.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.chat.common.livedatas.LiveDataBus;
import com.sytavel.chat.section.base.BaseInitActivity;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * 聊天室详情：名称、简介、人数；可退出聊天室
 */
public class ChatRoomDetailActivity extends BaseInitActivity {
    private String roomId;

    public static void actionStart(Context context, String roomId) {
        Intent intent = new Intent(context, ChatRoomDetailActivity.class);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity_chat_room_detail;
    }

    @Override
    protected void initIntent(Intent intent) {
        roomId = intent.getStringExtra("roomId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EaseTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setOnBackPressListener(view -> finish());
        TextView tvName = findViewById(R.id.tv_room_name);
        TextView tvDescription = findViewById(R.id.tv_room_description);
        TextView tvMemberNum = findViewById(R.id.tv_room_member_num);
        // getChatRoom reads the SDK's locally known room; when that gives null, the page closes at
        // once instead of showing empty fields.
        EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(roomId);
        if (room == null) {
            finish();
            return;
        }
        tvName.setText(room.getName());
        tvDescription.setText(room.getDescription());
        // The count is joined with the 人 suffix, so a room with 35 members shows "35人".
        tvMemberNum.setText(room.getMemberCount() + "人");
        findViewById(R.id.tv_room_leave).setOnClickListener(v -> {
            EMClient.getInstance().chatroomManager().leaveChatRoom(roomId);
            // 聊天页收到后关闭
            LiveDataBus.get().with("chat_room_change")
                    .postValue(EaseEvent.create("chat_room_change", EaseEvent.TYPE.CHAT_ROOM_LEAVE, roomId));
            finish();
        });
    }
}
