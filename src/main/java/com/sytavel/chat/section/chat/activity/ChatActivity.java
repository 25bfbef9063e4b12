/*
 * Shows the chat screen for one conversation. actionStart packs the conversation id and chat type
 * into an intent, initIntent reads them back, and initView passes them to a ChatFragment placed in
 * fl_fragment. The title depends on chat type: for a group, the group name plus a member count
 * from a network member list; for a chat room, the room name from the chat SDK; otherwise the
 * peer's nickname. initData wires observers that close the screen when the user leaves this group
 * or room, or when the group lookup fails. The fragment reports send errors and typing state back
 * through OnFragmentInfoListener.
 */
package com.sytavel.chat.section.chat.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.sytavel.R;
import com.sytavel.chat.ChatHelper;
import com.sytavel.chat.bean.Records;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.bean.requestparameter.MemberListDao;
import com.sytavel.chat.common.interfaceOrImplement.OnResourceParseCallback;
import com.sytavel.chat.section.base.BaseInitActivity;
import com.sytavel.chat.section.chat.fragment.ChatFragment;
import com.sytavel.chat.section.chat.viewmodel.ChatViewModel;
import com.sytavel.chat.section.chat.viewmodel.MessageViewModel;
import com.sytavel.chat.section.group.GroupHelper;
import com.sytavel.chat.section.group.MemberAttributeBean;
import com.sytavel.chat.section.group.activity.ChatRoomDetailActivity;
import com.sytavel.chat.section.group.activity.GroupDetailActivity;
import com.sytavel.chat.section.group.viewmodels.GroupDetailViewModel;
import com.sytavel.chat.widget.ConfirmDialog;
import com.sytavel.home.util.IMUtil;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.List;
import java.util.Locale;

/**
 * 聊天页（手机界面；双栏模式下见 ChatFoldFragment）
 */
public class ChatActivity extends BaseInitActivity implements EaseTitleBar.OnBackPressListener,
        EaseTitleBar.OnRightClickListener, ChatFragment.OnFragmentInfoListener {
    private EaseTitleBar titleBarMessage;
    private TextView tvTitle;
    private TextView subTitle;
    private ChatFragment fragment;
    private String conversationId;
    private int chatType;
    private String historyMsgId;
    private boolean showCreateDialog;
    private ChatViewModel viewModel;
    private GroupDetailViewModel groupDetailViewModel;

    /**
     * chatType：1 单聊，2 群聊，3 聊天室
     */
    public static void actionStart(Context context, String conversationId, int chatType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("chatType", chatType);
        // Starting an activity from a non-Activity context, such as an application context or a
        // service, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity_chat;
    }

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        conversationId = intent.getStringExtra("conversationId");
        // Defaults to 1, so an intent without the extra opens as a one-to-one chat.
        chatType = intent.getIntExtra("chatType", 1);
        // actionStart does not set these two extras, so on that path historyMsgId is null and
        // showCreateDialog is false.
        historyMsgId = intent.getStringExtra("history_msg_id");
        showCreateDialog = intent.getBooleanExtra("showCreateDialog", false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        SPUtils.saveBoolean("isReceivedIM", false);
        titleBarMessage = findViewById(R.id.title_bar_message);
        tvTitle = findViewById(R.id.tv_title);
        subTitle = findViewById(R.id.sub_title);
        // The fragment reads its conversation, type, history anchor and roaming flag from these
        // arguments, so they are set before the transaction commits.
        fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("conversationId", conversationId);
        bundle.putInt("chatType", chatType);
        bundle.putString("history_msg_id", historyMsgId);
        bundle.putBoolean("isRoaming", ChatHelper.getInstance().getModel().isMsgRoaming());
        fragment.setArguments(bundle);
        // replace removes any fragment already in fl_fragment, and the tag "chat" names this one
        // in the manager.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, fragment, "chat").commit();
        // Type 1 gets the user-info icon; groups and chat rooms share the group-info icon.
        titleBarMessage.setRightImageResource(chatType == 1 ? R.drawable.chat_user_info : R.drawable.chat_group_info);
        if (showCreateDialog) {
            ConfirmDialog dialog = new ConfirmDialog(this, "提示", "新建群组成功，已选成员需同意邀请后方能进群，已选分支将自动进群");
            dialog.show();
            // The dialog's only action is to dismiss itself.
            dialog.setListener(dialog::dismiss);
        }
        // Marks the conversation as read as soon as the page opens.
        IMUtil.INSTANCE().setMessagesAsRead(conversationId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarMessage.setOnBackPressListener(this);
        titleBarMessage.setOnRightClickListener(this);
        // Routes send errors and typing notices from the fragment to onChatError and
        // onOtherTyping.
        fragment.setOnFragmentInfoListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // All three view models are scoped to this activity, so they survive configuration changes
        // and are shared with anything else that uses this activity as owner.
        MessageViewModel messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        groupDetailViewModel = new ViewModelProvider(this).get(GroupDetailViewModel.class);
        viewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        // Receives the result of viewModel.getChatRoom; on success setDefaultTitle runs again to
        // show the room name.
        viewModel.getChatRoomObservable().observe(this, response -> parseResource(response, new OnResourceParseCallback<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom data) {
                setDefaultTitle();
            }
        }));
        // 退出了当前群组或聊天室时关闭聊天页
        messageViewModel.getMessageChange().with("group_change", EaseEvent.class).observe(this, event -> {
            // event.message is compared with the conversation id, so leave events for other groups
            // do not close this page.
            if (event != null && event.isGroupLeave() && TextUtils.equals(conversationId, event.message)) {
                finish();
            }
        });
        messageViewModel.getMessageChange().with("chat_room_change", EaseEvent.class).observe(this, event -> {
            if (event != null && event.isChatRoomLeave() && TextUtils.equals(conversationId, event.message)) {
                finish();
            }
        });
        // Receives the result of groupDetailViewModel.getGroup, which checkGroupInfo requests when
        // the local group is missing or has an empty extension.
        groupDetailViewModel.getGroupObservable().observe(this, response -> parseResource(response, new OnResourceParseCallback<EMGroup>(true) {
            @Override
            public void onSuccess(EMGroup group) {
                // Applies the same extension test as checkGroupInfo, but to the freshly fetched
                // group.
                if (!TextUtils.equals("default", group.getExtension())) {
                    subTitle.setText(R.string.chat_temp_hint);
                    subTitle.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String message) {
                // 群组不可用（不存在、已解散或已不在群中）时提示并关闭聊天页
                new AlertDialog.Builder(mContext).setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("好的，我知道了", (dialog, which) -> finish())
                        .create().show();
            }
        }));
        // For group chats this uses the cached group when it has an extension; otherwise it
        // fetches the group.
        checkGroupInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is rebuilt on every resume, so changes made while another screen was on top
        // show on return.
        setDefaultTitle();
    }

    /**
     * Only type 2 is checked. A group that is absent locally or has an empty extension is fetched
     * and then handled by the observer in initData; otherwise the extension is compared with
     * "default" here directly.
     */
    private void checkGroupInfo() {
        if (chatType == 2) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(conversationId);
            if (group == null || TextUtils.isEmpty(group.getExtension())) {
                groupDetailViewModel.getGroup(conversationId);
            } else if (!TextUtils.equals("default", group.getExtension())) {
                subTitle.setText(R.string.chat_temp_hint);
                subTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the title by chatType. Type 2 shows the group name, and fetchMembers then adds the
     * count. Type 3 shows the cached room name. Any other value is treated as a one-to-one chat
     * and shows the peer's display name.
     */
    private void setDefaultTitle() {
        if (chatType == 2) {
            tvTitle.setText(GroupHelper.getGroupName(conversationId));
            fetchMembers();
        } else if (chatType == 3) {
            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(conversationId);
            if (room == null) {
                // The room is not in the local cache, so the view model is asked for it and its
                // observer in initData calls back here.
                viewModel.getChatRoom(conversationId);
            } else {
                // A room with an empty name shows its id instead.
                tvTitle.setText(TextUtils.isEmpty(room.getName()) ? conversationId : room.getName());
            }
        } else {
            // Shows the display name at once; the callback below may replace it.
            tvTitle.setText(EaseUserUtils.getDisplayName(conversationId));
            // 取对方的昵称、头像并缓存，用作标题与消息列表的显示
            IMUtil.INSTANCE().getIMUserData(conversationId, () -> {
                MemberAttributeBean bean = ChatHelper.getInstance().getSingleAttribute(conversationId);
                // The display name is kept when no nickname has been cached.
                if (bean != null && !TextUtils.isEmpty(bean.getNickName())) {
                    tvTitle.setText(bean.getNickName());
                }
                // Redraws the message rows so they pick up the freshly cached names and avatars.
                refreshMessages();
            });
        }
    }

    /**
     * 取群成员：标题显示成员数，并缓存成员的昵称、头像
     */
    private void fetchMembers() {
        MemberListDao dao = new MemberListDao();
        dao.setGroupId(conversationId);
        dao.setPageIndex(1);
        // Page 1 with size 2000 asks for the whole list in one call. The title count comes from
        // getTotal, not from the number of records returned.
        dao.setPageSize(2000);
        dao.setUserType(-1);
        RetrofitFactory.getInstance(this).create(RequestService.class).memberList(dao).enqueue(new MyCallback<Result<Records>>(this) {
            @Override
            protected void onSuccess(Result<Records> data) {
                String title = GroupHelper.getGroupName(conversationId);
                // With no body, the title falls back to the bare group name.
                if (data == null || data.getData() == null) {
                    tvTitle.setText(title);
                    return;
                }
                // For example, a group named "Sales" with total 12 shows "Sales(12)".
                tvTitle.setText(String.format(Locale.getDefault(), "%s(%d)", title, data.getData().getTotal()));
                List<UserInfo> records = data.getData().getRecords();
                if (records != null) {
                    for (UserInfo record : records) {
                        MemberAttributeBean bean = new MemberAttributeBean();
                        bean.setAvatarurl(record.getUserIcon());
                        bean.setNickName(record.getUserName());
                        // Each member's icon and name are cached under this group by work number,
                        // so message rows can show them.
                        ChatHelper.getInstance().saveMemberAttribute(conversationId, record.getWorkNumber(), bean);
                        // The row whose work number equals the stored job_code belongs to the
                        // current user, and its icon and name are also saved as user_chat_avatar
                        // and user_chat_name.
                        if (TextUtils.equals(record.getWorkNumber(), SPUtils.get("job_code"))) {
                            SPUtils.save("user_chat_avatar", record.getUserIcon());
                            SPUtils.save("user_chat_name", record.getUserName());
                        }
                    }
                }
                refreshMessages();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
            }
        });
    }

    private void refreshMessages() {
        // Both checks are needed because this runs from asynchronous callbacks, and chatLayout may
        // not exist yet.
        if (fragment != null && fragment.chatLayout != null) {
            fragment.chatLayout.getChatMessageListLayout().getMessageAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPress(View view) {
        onBackPressed();
    }

    /**
     * super runs first; for group chats the user info cache is then reloaded from the database.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (chatType == 2) {
            ChatHelper.getInstance().reLoadUserInfoFromDb();
        }
    }

    /**
     * Opens the details screen that matches chatType; values other than 1 to 3 do nothing.
     */
    @Override
    public void onRightClick(View view) {
        if (chatType == 1) {
            SingleChatSetActivity.actionStart(mContext, conversationId);
        } else if (chatType == 2) {
            GroupDetailActivity.actionStart(mContext, conversationId);
        } else if (chatType == 3) {
            ChatRoomDetailActivity.actionStart(mContext, conversationId);
        }
    }

    @Override
    public void onChatError(int code, String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * When typing begins, the title is replaced with a typing hint. When it ends, setDefaultTitle
     * restores the title and, for groups, requests the member list again.
     */
    @Override
    public void onOtherTyping(String action) {
        if (TextUtils.equals(action, "TypingBegin")) {
            tvTitle.setText(getString(R.string.alert_during_typing));
        } else if (TextUtils.equals(action, "TypingEnd")) {
            setDefaultTitle();
        }
    }
}
