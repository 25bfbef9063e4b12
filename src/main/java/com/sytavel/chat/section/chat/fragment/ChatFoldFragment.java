/*
 * Hosts a chat screen inside a fragment. It reads the conversation id and type from its arguments
 * and embeds a ChatFragment in R.id.fl_fragment with those values. It then fills its own title bar
 * according to the type. Type 2 shows the group name plus a member count from the member-list
 * service. Type 3 shows the SDK chat room name, and other types fetch nickname and avatar for the
 * peer and the current user. Fetched names and avatars are cached through ChatHelper, and the
 * child fragment's message adapter is refreshed so the list can redraw with them. View-model
 * observers close the screen by popping the activity back stack after a deletion, a leave event or
 * a failed group lookup.
 */
package com.sytavel.chat.section.chat.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.sytavel.R;
import com.sytavel.chat.ChatHelper;
import com.sytavel.chat.bean.Records;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.bean.requestparameter.MemberListDao;
import com.sytavel.chat.common.interfaceOrImplement.OnResourceParseCallback;
import com.sytavel.chat.section.base.BaseInitFoldFragment;
import com.sytavel.chat.section.chat.activity.SingleChatSetActivity;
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
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.util.EMLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天页
 */
public class ChatFoldFragment extends BaseInitFoldFragment implements EaseTitleBar.OnBackPressListener, EaseTitleBar.OnRightClickListener
        , ChatFragment.OnFragmentInfoListener {
    /**
     * Custom title bar. Its left layout is hidden in initView, and its right icon depends on
     * chatType.
     */
    private EaseTitleBar titleBarMessage;
    private TextView tvTitle;
    /**
     * Secondary title line, hidden for groups whose SDK extension is anything other than
     * "default".
     */
    private TextView subTitle;
    /**
     * Child chat fragment created in initChatFragment. initListener dereferences it, so it must be
     * created first. Callbacks check it and its chatLayout for null before refreshing the adapter.
     */
    private ChatFragment fragment;
    private ChatViewModel viewModel;
    /**
     * Read from the arguments under "history_msg_id", which neither factory method puts, so it
     * stays null unless a caller adds that key to the bundle itself.
     */
    private String historyMsgId;
    private String conversationId;
    /**
     * Conversation kind: 1 when absent from the arguments, 2 is handled through the SDK group
     * manager, and 3 through the chat room manager.
     */
    private int chatType;
    /**
     * Local SDK conversation looked up once in initData. It can be null, and the contact_change
     * observer pops the screen only in that case.
     */
    private EMConversation conversation;
    private boolean showCreateDialog;
    private GroupDetailViewModel groupDetailViewModel;

    /**
     * Builds a new instance whose arguments carry the id and type. showCreateDialog is not set, so
     * initView reads its default of false.
     */
    public static ChatFoldFragment actionStart(Context context, String conversationId, int chatType) {
        ChatFoldFragment param = new ChatFoldFragment();
        Bundle bundle = new Bundle();
        bundle.putString("conversationId", conversationId);
        bundle.putInt("chatType", chatType);
        param.setArguments(bundle);
        return param;
    }

    /**
     * Same as the other factory but also stores the flag; when it is true, initView shows the
     * group-created ConfirmDialog as soon as the views are bound.
     */
    public static ChatFoldFragment actionStart(Context context, String conversationId, int chatType, boolean showCreateDialog) {
        ChatFoldFragment param = new ChatFoldFragment();
        Bundle bundle = new Bundle();
        bundle.putString("conversationId", conversationId);
        bundle.putInt("chatType", chatType);
        bundle.putBoolean("showCreateDialog", showCreateDialog);
        param.setArguments(bundle);
        return param;
    }

    /**
     * Sets or clears the translucent status bar bit on the host activity's window with a bitwise
     * OR or AND-NOT. It then writes the attributes back, because changing the flags object alone
     * does not update the window. It needs an attached activity.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getActivity().getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_fold_chat;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Arguments must be present; a fragment built without one of the factory methods has none
        // and getArguments() returns null here.
        conversationId = getArguments().getString("conversationId");
        chatType = getArguments().getInt("chatType", 1);
        historyMsgId = getArguments().getString("history_msg_id");
        showCreateDialog = getArguments().getBoolean("showCreateDialog", false);
        // Resets the shared-preference flag "isReceivedIM" to false each time the chat view is
        // built.
        SPUtils.saveBoolean("isReceivedIM", false);
        titleBarMessage = view.findViewById(R.id.title_bar_message);
        tvTitle = view.findViewById(R.id.tv_title);
        subTitle = view.findViewById(R.id.sub_title);
        // INVISIBLE rather than GONE keeps the left layout's space, so the title does not shift
        // position.
        titleBarMessage.getLeftLayout().setVisibility(View.INVISIBLE);
        initChatFragment();
        setTitleBarRight();
        if (showCreateDialog) {
            showDialog();
        }
        // Marks this conversation's messages as read through IMUtil. It then posts the plain
        // string "fold_chat_home_data" on the default EventBus, which reaches subscribers
        // registered for String events.
        IMUtil.INSTANCE().setMessagesAsRead(conversationId);
        EventBus.getDefault().post("fold_chat_home_data");
    }

    /**
     * Passes the conversation id, type, history message id and the model's roaming setting to the
     * child. replace() discards any fragment already in the container, and the "chat" tag lets it
     * be found later.
     */
    private void initChatFragment() {
        fragment = new ChatFragment();
        // pass parameters to chat fragment
        Bundle bundle = new Bundle();
        bundle.putString("conversationId", conversationId);
        bundle.putInt("chatType", chatType);
        bundle.putString("history_msg_id", historyMsgId);
        bundle.putBoolean("isRoaming", ChatHelper.getInstance().getModel().isMsgRoaming());
        fragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_fragment, fragment, "chat").commit();
    }

    /**
     * Picks the right-hand icon: the user-info drawable for type 1 and the group-info drawable for
     * every other type, including chat rooms.
     */
    private void setTitleBarRight() {
        if (chatType == 1) {
            titleBarMessage.setRightImageResource(R.drawable.chat_user_info);
        } else {
            titleBarMessage.setRightImageResource(R.drawable.chat_group_info);
        }
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarMessage.setOnBackPressListener(this);
        titleBarMessage.setOnRightClickListener(this);
        fragment.setOnFragmentInfoListener(this);
    }

    /**
     * Re-runs the title and group checks on every resume, so a name or member count changed while
     * another screen was on top is shown again when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        setDefaultTitle();
        checkGroupInfo();
    }

    /**
     * The view models are obtained with this fragment as owner, so they share its lifetime. Every
     * observer below uses the fragment itself as lifecycle owner.
     */
    @Override
    protected void initData() {
        super.initData();
        conversation = EMClient.getInstance().chatManager().getConversation(conversationId);

        MessageViewModel messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        groupDetailViewModel = new ViewModelProvider(this).get(GroupDetailViewModel.class);
        viewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        // After the delete request succeeds, the screen is popped and a "conversation_delete"
        // message event is pushed through MessageViewModel so other observers can refresh. Errors
        // are only logged.
        viewModel.getDeleteObservable().observe(this, response -> {
            parseResource(response, new OnResourceParseCallback<Boolean>() {

                @Override
                public void onSuccess(Boolean data) {
                    requireActivity().getSupportFragmentManager().popBackStack();
                    EaseEvent event = EaseEvent.create("conversation_delete", EaseEvent.TYPE.MESSAGE);
                    messageViewModel.setMessageChange(event);
                }

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    Log.i("ChatActivity", "getDeleteObservable-onError: " + code + " " + message);
                }
            });

        });
        // Fires after setDefaultTitle asked the view model for a chat room not found locally. On
        // success it re-runs setDefaultTitle to rebuild the title.
        viewModel.getChatRoomObservable().observe(this, chatRoomResource -> {
            parseResource(chatRoomResource, new OnResourceParseCallback<EMChatRoom>() {
                @Override
                public void onSuccess(EMChatRoom data) {
                    setDefaultTitle();
                }

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    Log.i("ChatActivity", "getChatRoomObservable-onError: " + code + " " + message);
                }
            });
        });
        // Group leave events carry the group id in event.message. Only a leave for this
        // conversation closes the screen; events for other groups are ignored.
        messageViewModel.getMessageChange().with("group_change", EaseEvent.class).observe(this, event -> {
            if (event == null) {
                return;
            }
            if (event.isGroupLeave() && TextUtils.equals(conversationId, event.message)) {
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        });
        messageViewModel.getMessageChange().with("chat_room_change", EaseEvent.class).observe(this, event -> {
            if (event == null) {
                return;
            }
            if (event.isChatRoomLeave() && TextUtils.equals(conversationId, event.message)) {
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        });
        // Forward results are shown as a snackbar whose text is the event's event field.
        messageViewModel.getMessageChange().with("message_forward", EaseEvent.class).observe(this, event -> {
            if (event == null) {
                return;
            }
            if (event.isMessageChange()) {
                showSnackBar(event.event);
            }

        });
        // The conversation field is not re-queried here, so this closes the screen only if no
        // local conversation existed when initData ran.
        messageViewModel.getMessageChange().with("contact_change", EaseEvent.class).observe(this, event -> {
            if (event == null) {
                return;
            }
            if (conversation == null) {
                requireActivity().getSupportFragmentManager().popBackStack();
            }

        });
        // Group details requested by checkGroupInfo arrive here. Success applies the same
        // extension rule as checkGroupInfo. Failure shows a non-cancelable dialog whose single
        // button pops the screen, so the user cannot stay in a group that failed to load.
        groupDetailViewModel.getGroupObservable().observe(this, response -> {
            parseResource(response, new OnResourceParseCallback<EMGroup>(true) {

                @Override
                public void onSuccess(EMGroup group) {
                    if (!TextUtils.equals("default", group.getExtension())) {
                        subTitle.setText(R.string.chat_temp_hint);
                        subTitle.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(int error, String message) {
                    super.onError(error, message);
                    Log.i("ChatActivity", "getGroupObservable-onError: " + error + " " + message);
                    String infoString = parseErrorCode(error, message);
                    new AlertDialog.Builder(mContext).setMessage(infoString)
                            .setCancelable(false)
                            .setNegativeButton("好的，我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requireActivity().getSupportFragmentManager().popBackStack();
                                }
                            }).create().show();
                }
            });
        });
        checkGroupInfo();
    }

    /**
     * Shows the confirm dialog first and attaches the listener afterwards; the listener only
     * dismisses it.
     */
    public void showDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getContext(), "提示", "新建群组成功，已选成员需同意邀请后方能进群，已选分支将自动进群");
        dialog.show();
        dialog.setListener(() -> {
            dialog.dismiss();
        });
    }


    /**
     * Only type 2 is handled. If the SDK has no cached group, or its extension is empty, the
     * details are requested through groupDetailViewModel and handled by the group observer.
     * Otherwise the subtitle is hidden unless the extension is exactly "default".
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
     * Anchored to the title bar view, so the snackbar appears in this fragment's window.
     */
    private void showSnackBar(String event) {
        Snackbar.make(titleBarMessage, event, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Shows a title by conversation type. Groups get their name at once, and then fetchData
     * overwrites it with the member count. Chat rooms use the SDK's cached room, or request it
     * when missing. Every other type goes through getData.
     */
    private void setDefaultTitle() {
        if (chatType == 2) {
            String groupName = GroupHelper.getGroupName(conversationId);
            tvTitle.setText(groupName);
            fetchData();
        } else if (chatType == 3) {
            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(conversationId);
            if (room == null) {
                viewModel.getChatRoom(conversationId);
            } else {
                // An empty room name falls back to the raw conversation id.
                String chatRoomName = TextUtils.isEmpty(room.getName()) ? conversationId : room.getName();
                tvTitle.setText(chatRoomName);
            }
        } else {
            String name = EaseUserUtils.getDisplayName(conversationId);
            // The conversation id is passed as the id to query, so data.get(title) in getData
            // finds the peer's entry in the returned map.
            getData(conversationId);
        }
    }


    /**
     * Peer's info from the latest successful getData call, assigned on the UI thread. The loop
     * below declares a local with the same name, which shadows this field inside it.
     */
    EMUserInfo userInfo;

    /**
     * Fetches nickname and avatar for two ids, the given one and the logged-in user, in one SDK
     * call. It fills the attribute cache for both, sets the title from the first, and refreshes
     * the message list.
     */
    void getData(String title) {
        //要查询的用户：对方和当前用户

        String[] strings = new String[]{title, EMClient.getInstance().getCurrentUser()};

        //要查询的用户信息属性
        EMUserInfo.EMUserInfoType[] infoTypes = new EMUserInfo.EMUserInfoType[]{
                EMUserInfo.EMUserInfoType.NICKNAME,
                EMUserInfo.EMUserInfoType.AVATAR_URL
        };
        EMClient.getInstance().userInfoManager().fetchUserInfoByAttribute(strings, infoTypes, new EMValueCallBack<Map<String, EMUserInfo>>() {
            //回调map key为用户id、value为EMUserInfo对象
            @Override
            public void onSuccess(Map<String, EMUserInfo> data) {
                //回调是在子线程
                try {
                    // requireActivity() throws IllegalStateException once the fragment is
                    // detached; the catch below absorbs it, and the fetched data is then dropped.
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Null when the server returns no entry for the requested id, which
                            // leads to the log-only branch below.
                            userInfo = data.get(title);
                            Iterator<Map.Entry<String, EMUserInfo>> it = data.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, EMUserInfo> entry = it.next();
                                Log.e("ChatActivity", entry.getKey() + "===getData====" + entry.getValue());
                                EMUserInfo userInfo = entry.getValue();
                                // Caches an entry only when ChatHelper has none for that id, so an
                                // existing nickname or avatar is never replaced by this fetch.
                                MemberAttributeBean memberAttributeBean = ChatHelper.getInstance().getSingleAttribute(entry.getKey());
                                if (memberAttributeBean == null) {
                                    Log.i("ChatActivity", "memberAttributeBean: " + userInfo.toString());
                                    memberAttributeBean = new MemberAttributeBean();
                                    memberAttributeBean.setNickName(userInfo.getNickname());
                                    memberAttributeBean.setAvatarurl(userInfo.getAvatarUrl());
                                    ChatHelper.getInstance().saveSingleAttribute(entry.getKey(), memberAttributeBean);
                                }
                            }


                            if (userInfo != null) {
                                Log.e("ChatActivity", "============userInfo:" + userInfo.getAvatarUrl() + "  getNickname:" + userInfo.getNickname() + "  getUserId:"
                                        + userInfo.getUserId());
                                // Uses the nickname when it is non-empty, otherwise the user id;
                                // for example, an empty nickname and id "u1" yields the title
                                // "u1".
                                tvTitle.setText(!TextUtils.isEmpty(userInfo.getNickname()) ? userInfo.getNickname() : userInfo.getUserId());
                                Log.i("ChatActivity", "run: " + userInfo.getNickname() + "  " + userInfo.getAvatarUrl());
                            } else {
                                Log.e("ChatActivity", "userInfo is empty");
                            }
                            // Posted to the main looper rather than through getActivity(), which
                            // is null once the fragment is detached.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (fragment != null && fragment.chatLayout != null) {
                                        fragment.chatLayout.getChatMessageListLayout().getMessageAdapter().notifyDataSetChanged();
                                    }
                                }
                            });

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure the title falls back to EaseUserUtils' display name for the conversation
            // id, set on the main looper.
            @Override
            public void onError(int error, String errorMsg) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        tvTitle.setText(EaseUserUtils.getDisplayName(conversationId));
                    }
                });
            }
        });
    }

    /**
     * Requests page 1 of the group's member list with a page size of 2000 and user type -1, then
     * titles the screen "name(total)". For example, a group named "Team" with 12 members reads
     * "Team(12)". At most 2000 records are cached per call, even when total is larger.
     */
    void fetchData() {
        MemberListDao dao = new MemberListDao();
        dao.setGroupId(conversationId);
        dao.setPageIndex(1);
        dao.setPageSize(2000);
        dao.setUserType(-1);
        RetrofitFactory.getInstance(mContext).create(RequestService.class).memberList(dao).enqueue(new MyCallback<Result<Records>>(mContext) {
            @Override
            protected void onSuccess(Result<Records> data) {
                String title = GroupHelper.getGroupName(conversationId);
                if (data != null && data.getData() != null) {
                    int total = data.getData().getTotal();
                    tvTitle.setText(String.format(Locale.getDefault(), "%s(%d)", title, total));
                    List<UserInfo> recordsBeans = data.getData().getRecords();
                    List<String> memberList = new ArrayList<>();
                    // The list starts with the value stored under "job_code" and then gets every
                    // returned member's work number appended.
                    memberList.add(SPUtils.get("job_code"));
                    for (int i = 0; i < recordsBeans.size(); i++) {
                        UserInfo recordsBean = recordsBeans.get(i);
                        memberList.add(recordsBean.getWorkNumber());
                        MemberAttributeBean memberAttributeBean = new MemberAttributeBean();
                        memberAttributeBean.setAvatarurl(recordsBean.getUserIcon());
                        memberAttributeBean.setNickName(recordsBean.getUserName());
                        // Each member's icon and name are stored under this group's id and the
                        // member's work number, replacing whatever was cached for that pair.
                        ChatHelper.getInstance().saveMemberAttribute(conversationId, recordsBean.getWorkNumber(), memberAttributeBean);
                        // The record whose work number equals the stored "job_code" also has its
                        // icon and name saved to the "user_chat_avatar" and "user_chat_name"
                        // preferences.
                        if (recordsBean.getWorkNumber().equals(SPUtils.get("job_code"))) {
                            SPUtils.save("user_chat_avatar", recordsBean.getUserIcon());
                            SPUtils.save("user_chat_name", recordsBean.getUserName());
                        }
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (fragment != null && fragment.chatLayout != null) {
                                fragment.chatLayout.getChatMessageListLayout().getMessageAdapter().notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    tvTitle.setText(title);
                }
            }

            // Failure leaves the title as setDefaultTitle last set it, which is the plain group
            // name for type 2.
            @Override
            protected void onFail(String msg, int errorCode) {

            }
        });

    }


    /**
     * Fetches SDK user info for the given ids and merges it with ChatHelper's cached group-member
     * attributes. For each user, it keeps a cached nickname when one exists and otherwise uses the
     * SDK nickname. It always takes the avatar from the SDK. For example, a cached nickname "A"
     * with an SDK nickname "B" stays "A" but gets the SDK avatar. Each merged entry is written
     * back to the cache.
     */
    private void parseData(List<String> users) {
        String[] strings = users.toArray(new String[users.size()]);

        EMClient.getInstance().userInfoManager().fetchUserInfoByUserId(strings, new EMValueCallBack<Map<String, EMUserInfo>>() {
            @Override
            public void onSuccess(Map<String, EMUserInfo> userInfo) {
                //获取的用户信息通过回调函数参数map取到
                //此回调是在子线程
                //根据回调参数更新UI需要放在UI线程中
                //userInfo map key为用户id，value为EMUserInfo对象
                EMLog.i("EMGroup", "fetchUserInfoByUserId userInfo:" + userInfo.keySet().toString());
                Map<String, MemberAttributeBean> groupMemberMap = new HashMap<>();
                if (userInfo != null) {
                    Set<String> keySet = userInfo.keySet();
                    Iterator<String> iterator = keySet.iterator();
                    while (iterator.hasNext()) {
                        String name = iterator.next();
                        EMUserInfo userInfo1 = userInfo.get(name);
                        MemberAttributeBean groupMember = ChatHelper.getInstance().getMemberAttribute(conversationId, name);
                        MemberAttributeBean tempAttribute = new MemberAttributeBean();
                        EMLog.e("EMGroup", "userInfo-----getAvatarUrl:" + userInfo1.getAvatarUrl() + " getNickname:"
                                + userInfo1.getNickname());
                        if (groupMember != null && groupMember.getNickName() != null) {
                            EMLog.e("EMGroup", "groupMember-----getAvatarUrl:" + groupMember.getAvatarurl() + " getNickname:"
                                    + groupMember.getNickName());
                            tempAttribute.setNickName(groupMember.getNickName());
                        } else {

                            tempAttribute.setNickName(userInfo1.getNickname());
                        }
                        tempAttribute.setAvatarurl(userInfo1.getAvatarUrl());
                        ChatHelper.getInstance().saveMemberAttribute(conversationId, name, tempAttribute);
                        groupMemberMap.put(name, tempAttribute);
                    }
                    // Runs once after all entries are saved, so the adapter redraws a single time
                    // with the updated names and avatars.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (fragment != null && fragment.chatLayout != null) {
                                fragment.chatLayout.getChatMessageListLayout().getMessageAdapter().notifyDataSetChanged();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                EMLog.e("EMGroup", "fetchUserInfoByUserId  error" + error + "  errorMsg" + errorMsg);
                //请求userinfo 失败
            }
        });

    }

    /**
     * Pops this screen first, and for groups then reloads user info from ChatHelper's database.
     */
    @Override
    public void onBackPress(View view) {
        requireActivity().getSupportFragmentManager().popBackStack();
        if (chatType == 2) {
            ChatHelper.getInstance().reLoadUserInfoFromDb();
        }
    }

    /**
     * Opens the settings or details screen for types 1, 2 and 3; any other type does nothing.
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

    /**
     * Turns the code and message into user-facing text through parseErrorCode and shows it as a
     * toast.
     */
    @Override
    public void onChatError(int code, String errorMsg) {
        Log.e("wangw", "onChatError: " + code + "   " + errorMsg);
        showToast(parseErrorCode(code, errorMsg));
    }

    /**
     * "TypingBegin" replaces the title with the typing notice, and "TypingEnd" restores it through
     * setDefaultTitle. For groups and single chats, that restore issues a new network request each
     * time. Other actions are ignored.
     */
    @Override
    public void onOtherTyping(String action) {
        if (TextUtils.equals(action, "TypingBegin")) {
            tvTitle.setText(getString(R.string.alert_during_typing));
        } else if (TextUtils.equals(action, "TypingEnd")) {
            setDefaultTitle();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
