/*
 * Shows and edits one chat group's details screen: name, introduction, announcement, member count,
 * the pin, fold and mute switches, history clearing, reporting, and leaving or dissolving. The
 * group id comes from the launch intent. initView fills the views from the locally cached group,
 * and initData connects view-model observers that redraw the views whenever the group,
 * announcement or member attribute is reloaded; onResume asks again for the member count and the
 * group. Name and introduction edits, leaving and dissolving go straight to the app's REST service
 * through Retrofit. Announcement, mute and history clearing go through the view model. Group
 * changes are posted on the "group_change" LiveDataBus channel for other listeners.
 */
package com.sytavel.chat.section.group.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.sytavel.R;
import com.sytavel.chat.AddNewGroupActivity;
import com.sytavel.chat.ChatHelper;
import com.sytavel.chat.GroupEditActivity;
import com.sytavel.chat.ReportActivity;
import com.sytavel.chat.bean.GroupBean;
import com.sytavel.chat.bean.Records;
import com.sytavel.chat.bean.TopBean;
import com.sytavel.chat.bean.requestparameter.ChatGroupDao;
import com.sytavel.chat.bean.requestparameter.MemberListDao;
import com.sytavel.chat.common.interfaceOrImplement.OnResourceParseCallback;
import com.sytavel.chat.common.livedatas.LiveDataBus;
import com.sytavel.chat.common.utils.FastClickUtils;
import com.sytavel.chat.common.widget.ArrowItemView;
import com.sytavel.chat.common.widget.SwitchItemView;
import com.sytavel.chat.section.base.BaseInitActivity;
import com.sytavel.chat.section.dialog.DemoDialogFragment;
import com.sytavel.chat.section.dialog.EditTextDialogFragment;
import com.sytavel.chat.section.dialog.SimpleDialogFragment;
import com.sytavel.chat.section.group.GroupHelper;
import com.sytavel.chat.section.group.MemberAttributeBean;
import com.sytavel.chat.section.group.fragment.GroupMemberDetailFragment;
import com.sytavel.chat.section.group.viewmodels.GroupDetailViewModel;
import com.sytavel.chat.section.group.viewmodels.GroupMemberAuthorityViewModel;
import com.sytavel.chat.section.search.SearchGroupChatActivity;
import com.sytavel.chat.util.ChatUtils;
import com.sytavel.home.util.TodoHelper;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own back, click and switch listener, so one onClick and one onCheckedChanged
 * dispatch every row by view id.
 */
public class GroupDetailActivity extends BaseInitActivity implements EaseTitleBar.OnBackPressListener,
        View.OnClickListener, SwitchItemView.OnCheckedChangeListener {

    /**
     * Request code used when starting AddNewGroupActivity; a RESULT_OK under it reloads the group.
     * Codes 100 and 101 are the announcement and introduction editors, handled in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_ADD_USER = 0;
    /**
     * Read from the "groupId" extra in initIntent; every lookup, request and broadcast on this
     * screen is keyed by it.
     */
    private String groupId;
    /**
     * Starts as the locally cached group and is replaced by each successful getGroup result. The
     * owner, admin and invite checks all read it. When it is null, initGroupView closes the
     * screen.
     */
    private EMGroup group;
    /**
     * The current user's attribute in this group. Its nickname prefills the member-attribute
     * dialog, and the dialog gets an empty string while this is null.
     */
    private MemberAttributeBean memberAttributeBean;
    private GroupDetailViewModel viewModel;
    protected GroupMemberAuthorityViewModel memberViewModel;
    // 会话
    private EMConversation conversation;
    // 是否固定
    private boolean isFoldGroup,isTopGroup;

    private EaseTitleBar titleBar;
    private EaseImageView ivGroupAvatar;
    private TextView tvGroupName;
    private TextView tvGroupIntroduction;
    private TextView tvGroupMemberTitle;
    private TextView tvGroupMemberNum;
    private TextView tvGroupInvite;
    private LinearLayout llGroupInvite;
    private ArrowItemView itemGroupName;
    private ArrowItemView itemGroupShareFile;
    private ArrowItemView itemGroupNotice;
    private ArrowItemView itemGroupIntroduction;
    private ArrowItemView itemGroupHistory;
    private ArrowItemView itemGroupClearHistory;
    private SwitchItemView itemGroupNotDisturb;
    private SwitchItemView itemGroupOffPush;
    private SwitchItemView itemGroupTop;
    private SwitchItemView itemGroupFold;
    private TextView tvGroupRefund;
    private ArrowItemView itemGroupMemberManage;
    private ArrowItemView itemGroupMemberAttribute;

    /**
     * Starts the screen for one group; the id travels under the "groupId" extra that initIntent
     * reads back.
     */
    public static void actionStart(Context context, String groupId) {
        Intent intent = new Intent(context, GroupDetailActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    /**
     * Report row; its click opens ReportActivity for this group.
     */
    private ArrowItemView itemReport;
    @Override
    protected int getLayoutId() {
        // The status bar is coloured white as a side effect of supplying the layout id.
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.white));
        return R.layout.chat_activity_chat_group_detail;
    }

    @Override
    protected void initIntent(Intent intent) {
        Log.e("GroupDetailActivity", "initIntent");
        super.initIntent(intent);
        // groupId stays null if the activity was started without this extra.
        groupId = intent.getStringExtra("groupId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Log.e("GroupDetailActivity", "initView");
        super.initView(savedInstanceState);

        titleBar = findViewById(R.id.title_bar);
        ivGroupAvatar = findViewById(R.id.iv_group_avatar);
        tvGroupName = findViewById(R.id.tv_group_name);
        tvGroupIntroduction = findViewById(R.id.tv_group_introduction);
        tvGroupMemberTitle = findViewById(R.id.tv_group_member_title);
        tvGroupMemberNum = findViewById(R.id.tv_group_member_num);
        tvGroupInvite = findViewById(R.id.tv_group_invite);
        llGroupInvite = findViewById(R.id.ll_group_invite);
        itemGroupName = findViewById(R.id.item_group_name);
        itemGroupShareFile = findViewById(R.id.item_group_share_file);
        itemGroupNotice = findViewById(R.id.item_group_notice);
        itemGroupIntroduction = findViewById(R.id.item_group_introduction);
        itemGroupHistory = findViewById(R.id.item_group_history);
        itemGroupClearHistory = findViewById(R.id.item_group_clear_history);
        itemGroupNotDisturb = findViewById(R.id.item_group_not_disturb);
        itemGroupOffPush = findViewById(R.id.item_group_off_push);
        itemGroupTop = findViewById(R.id.item_group_top);
        itemGroupFold = findViewById(R.id.item_group_fold);
        tvGroupRefund = findViewById(R.id.tv_group_refund);
        itemGroupMemberManage = findViewById(R.id.item_group_member_manage);
        itemGroupMemberAttribute = findViewById(R.id.item_group_member_attribute);
        // The member-attribute row is hidden. Its click listener is still attached, but a GONE
        // view receives no clicks.
        itemGroupMemberAttribute.setVisibility(View.GONE);
        itemReport = findViewById(R.id.item_im_report);

        // 获取到缓存信息
        group = ChatHelper.getInstance().getGroupManager().getGroup(groupId);

        // Fills the views from the cached group before any network reload arrives; with no cached
        // group the activity finishes here.
        initGroupView();
        // 本群昵称 我在群中的昵称
        memberAttributeBean = ChatHelper.getInstance()
                .getMemberAttribute(groupId, ChatHelper.getInstance().getCurrentUser());


        // Asks the chat server for pinned conversations so the pin switch can also reflect server
        // state, not only the local flag read in initGroupView.
        getTop();



    }

    // 编辑群信息
    private void editGroup(String groupname,String content){
        // An empty argument keeps the current value: the name shown on screen, or the group's
        // stored introduction. This lets the name or the
        // introduction be edited alone without blanking the other. Each edit also resends
        // public=false, scale "normal" and max users 1000.
        ChatGroupDao dao=new ChatGroupDao();
        // Example: editGroup("New", "") sends the name "New" and the stored description;
        // editGroup("", "Intro") sends the name currently shown on screen and "Intro".
        if (TextUtils.isEmpty(groupname)){
            dao.setGroupName(tvGroupName.getText().toString());
        }else {
            dao.setGroupName(groupname);
        }
        if (TextUtils.isEmpty(content)){
            dao.setDescription(group.getDescription());
        }else {
            dao.setDescription(content);
        }
        dao.setPub(false);
        dao.setScale("normal");
        dao.setMaxUsers(1000);
        dao.setGroupId(groupId);

        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);

        service.editGroup(dao).enqueue(new Callback<Result<GroupBean>>() {
            @Override
            public void onResponse(Call<Result<GroupBean>> call, Response<Result<GroupBean>> response) {
                // Success needs a parsed body whose code is 200; then loadGroup refetches so the
                // views show the server's copy. Any other code or a transport failure leaves the
                // screen as it is. The introduction row may already show the new text set in
                // onActivityResult.
                if (response.body()!=null&&response.body().getCode()==200){
                    loadGroup();
                }
            }

            @Override
            public void onFailure(Call<Result<GroupBean>> call, Throwable t) {

            }
        });
    }

    /**
     * Requests only the first page (10 rows, user type -1) of the member list. The number shown is
     * taken from the response's total field, not from the rows returned, so one small page is
     * enough.
     */
    void fetchData(){
        Log.e("GroupDetailActivity", "fetchData: "+"Group Member Count");
        // 获取成员数量
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        MemberListDao dao=new MemberListDao();
        dao.setGroupId(groupId);
        dao.setPageIndex(1);
        dao.setPageSize(10);
        dao.setUserType(-1);

        service.memberList(dao).enqueue(new Callback<Result<Records>>() {
            @Override
            public void onResponse(Call<Result<Records>> call, Response<Result<Records>> response) {
                Log.e("GroupDetailActivity", "fetchData size:"+(response.body()!=null ? response.body().getTotal() : null) );

                if (response.body()!=null&&response.body().getData()!=null){
                    // Example: a total of 25 is shown as "25人". A null body or null data leaves
                    // the previous text in place.
                    tvGroupMemberNum.setText(response.body().getData().getTotal()+"人");
                }
            }

            @Override
            public void onFailure(Call<Result<Records>> call, Throwable t) {
            }
        });

    }

    @Override
    protected void onResume() {
        Log.e("GroupDetailActivity", "onResume");
        super.onResume();

        // Runs on every return to the screen, so changes made in the member, invite, editor or
        // management screens show up here.
        fetchData();
        loadGroup();
    }

    @Override
    protected void initListener() {
        Log.e("GroupDetailActivity", "initListener");
        // Every clickable row is routed to this activity's onClick, and every switch row to
        // onCheckedChanged.
        super.initListener();
        titleBar.setOnBackPressListener(this);
        tvGroupMemberTitle.setOnClickListener(this);
        tvGroupMemberNum.setOnClickListener(this);
        llGroupInvite.setOnClickListener(this);
        itemGroupName.setOnClickListener(this);
        itemGroupShareFile.setOnClickListener(this);
        itemGroupNotice.setOnClickListener(this);
        itemGroupIntroduction.setOnClickListener(this);
        itemGroupHistory.setOnClickListener(this);
        itemGroupClearHistory.setOnClickListener(this);
        itemGroupNotDisturb.setOnCheckedChangeListener(this);
        itemGroupOffPush.setOnCheckedChangeListener(this);
        itemGroupTop.setOnCheckedChangeListener(this);
        itemGroupFold.setOnCheckedChangeListener(this);
        tvGroupRefund.setOnClickListener(this);
        itemGroupMemberManage.setOnClickListener(this);
        itemGroupMemberAttribute.setOnClickListener(this);
        itemReport.setOnClickListener(this);
    }

    /**
     * Rebuilds the views from the group field. It runs from initView and again after each
     * successful group fetch, so it must stay repeatable. Each run also re-reads the pin, fold and
     * mute states.
     */
    private void initGroupView() {
        Log.e("GroupDetailActivity", "initGroupView");
        // With no group there is nothing to show, so the screen closes and the rest of the setup
        // is skipped.
        if(group == null) {
            finish();
            return;
        }

        // 群名
        tvGroupName.setText(group.getGroupName());
        itemGroupName.getTvContent().setText(group.getGroupName());
        // The bottom button reads "dissolve" for the owner and "leave" for everyone else, matching
        // what showConfirmDialog does on confirm.
        tvGroupRefund.setText(getResources()
                .getString(isOwner() ? R.string.em_chat_group_detail_dissolve : R.string.em_chat_group_detail_refund));
        // 群简介
        if(group.getDescription().equals("nothing left here")) {
            tvGroupIntroduction.setText("群主很懒, 还没有群介绍哦!");
            itemGroupIntroduction.getTvContent().setText("群主很懒, 还没有群介绍哦!");
        }else {
            tvGroupIntroduction.setText(group.getDescription());
            itemGroupIntroduction.getTvContent().setText(group.getDescription());
        }

        // conversation is assigned here and used later by the pin and fold switch handlers. Those
        // handlers therefore depend on this method having run.
        conversation = ChatHelper.getInstance()
                .getConversation(groupId, EMConversation.EMConversationType.GroupChat, true);
        isFoldGroup=TodoHelper.INSTANCE().getFoldConversationIds().contains(conversation.conversationId());
        isTopGroup= TodoHelper.INSTANCE().isPanned(conversation);

        // These values come from local state only; getTop may later tick the pin switch from the
        // server's list.
        itemGroupTop.getSwitch().setChecked(isTopGroup);
        itemGroupFold.getSwitch().setChecked(isFoldGroup);

        // 邀请权限
        llGroupInvite.setVisibility(group.getMemberCount() <= 0 ? View.VISIBLE : View.GONE);
        // This assignment overrides the line above, so the invite row is visible exactly when
        // GroupHelper allows the current user to invite.
        llGroupInvite.setVisibility(isCanInvite() ? View.VISIBLE : View.GONE);
        // 成员管理权限
        itemGroupMemberManage.setVisibility(isOwner() || isAdmin() ? View.VISIBLE : View.GONE);
        // 群公告和群简介
        makeTextSingleLine(itemGroupNotice.getTvContent());
        makeTextSingleLine(itemGroupIntroduction.getTvContent());

        // 消息免打扰
        List<String> noPushGroups = ChatHelper.getInstance().getPushManager().getNoPushGroups();
        // A null mute list counts as not muted.
        itemGroupNotDisturb.getSwitch().setChecked(noPushGroups != null && noPushGroups.contains(groupId));
    }

    @Override
    protected void initData() {
        super.initData();
        Log.e("GroupDetailActivity", "initData:"+groupId);
        // The view model is scoped to this activity. loadGroup, the switch handlers and the
        // dialogs all use viewModel, so initData must have run before any of them.
        viewModel = new ViewModelProvider(this).get(GroupDetailViewModel.class);
        viewModel.getGroupObservable().observe(this, response -> parseResource(response, new OnResourceParseCallback<EMGroup>() {
            @Override
            public void onSuccess(EMGroup data) {
                // Replacing group before initGroupView makes the permission checks use the fresh
                // owner and admin data.
                group = data;
                initGroupView();
            }
        }));

        viewModel.getAnnouncementObservable().observe(this, response -> parseResource(response, new OnResourceParseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The announcement row shows the fetched text as is; makeTextSingleLine keeps it
                // to one line.
                itemGroupNotice.getTvContent().setText(data);
            }
        }));

        // 成员变更和群变更通知
        viewModel.getRefreshObservable().observe(this, response -> parseResource(response, new OnResourceParseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                loadGroup();
            }
        }));
        // Listens on the "group_change" channel. A leave event whose message equals this group id
        // closes the screen, and any other group change reloads it.
        viewModel.getMessageChangeObservable().with("group_change", EaseEvent.class)
                .observe(this, change -> {
                    if(change.isGroupLeave() && TextUtils.equals(groupId, change.message)) {
                        finish();
                    }else if(change.isGroupChange()) {
                        loadGroup();
                    }
                });

        // 退出群聊
        viewModel.getLeaveGroupObservable().observe(this, response -> parseResource(response, new OnResourceParseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // The cached member attributes are cleared and a "group_leave" event for this id
                // is posted after finish is requested.
                finish();
                // 清除群成员属性
                ChatHelper.getInstance().clearGroupMemberAttribute(groupId);
                LiveDataBus.get().with("group_change")
                        .postValue(EaseEvent.create("group_leave", EaseEvent.TYPE.GROUP, groupId));
            }
        }));

        // 屏蔽群组所有消息
        viewModel.blockGroupMessageObservable().observe(this, response ->
                parseResource(response, new OnResourceParseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
            }
        }));
        viewModel.unblockGroupMessage().observe(this, response ->
                parseResource(response, new OnResourceParseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
            }
        }));

        // The result is a plain Boolean, not a resource. On true the group is reloaded and other
        // listeners are told this group changed.
        viewModel.offPushObservable().observe(this, response -> {
            if(response) {
                loadGroup();
                LiveDataBus.get().with("group_change").postValue(
                        EaseEvent.create("group_change", EaseEvent.TYPE.GROUP, groupId));
            }
        });

        viewModel.getClearHistoryObservable().observe(this, response -> {
            parseResource(response, new OnResourceParseCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    // A successful history clear is announced on the "conversation_delete"
                    // channel.
                    LiveDataBus.get().with("conversation_delete").postValue(
                            new EaseEvent("contact_decline", EaseEvent.TYPE.MESSAGE));
                }
            });
        });

        // 获取群成员属性
        viewModel.getFetchMemberAttributeObservable().observe(this, response -> {
            parseResource(response, new OnResourceParseCallback<Map<String,MemberAttributeBean>>() {
                @Override
                public void onSuccess(Map<String,MemberAttributeBean> data) {
                    // For each returned user id, the attribute is re-read from ChatHelper's cache.
                    // With several keys the last one wins, and loadGroup requests only the current
                    // user.
                    if(data != null) {
                        Set<Map.Entry<String, MemberAttributeBean>> enrties = data.entrySet();
                        for(Map.Entry<String, MemberAttributeBean> entry : enrties) {
                            memberAttributeBean = ChatHelper.getInstance()
                                    .getMemberAttribute(groupId, entry.getKey());
                        }
                    }
                }
            });
        });
        // 设置群成员属性
        viewModel.setMemberAttributeObservable().observe(this, response -> {
            parseResource(response, new OnResourceParseCallback<Map<String,MemberAttributeBean>>() {
                @Override
                public void onSuccess(Map<String,MemberAttributeBean> data) {
                    // Handled the same way as the fetch: after a save, memberAttributeBean is
                    // refreshed from ChatHelper's cache for each returned user id.
                    if(data != null) {
                        Set<Map.Entry<String, MemberAttributeBean>> enrties = data.entrySet();
                        for(Map.Entry<String, MemberAttributeBean> entry : enrties) {
                            memberAttributeBean = ChatHelper.getInstance()
                                    .getMemberAttribute(groupId, entry.getKey());
                        }
                    }
                }
            });
        });

        // 获取群聊信息
        loadGroup();
    }

    /**
     * Issues three separate view-model requests. Their results come back through the observers set
     * in initData, not as return values, so the order they update the views in is not fixed.
     */
    private void loadGroup() {
        Log.e("GroupDetailActivity", "loadGroup");
        viewModel.getGroup(groupId);
        viewModel.getGroupAnnouncement(groupId);
        viewModel.fetchGroupMemberAttribute(groupId, ChatHelper.getInstance().getCurrentUser());
    }

    @Override
    public void onClick(View v) {
        // A click arriving too soon after the previous one is dropped, so a double tap doesn't
        // open two screens or dialogs.
        if(ChatUtils.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.tv_group_refund) {
            showConfirmDialog();

        } else if (i == R.id.ll_group_invite) {
            // The owner flag goes to the invite screen. Its RESULT_OK comes back under
            // REQUEST_CODE_ADD_USER and triggers a reload.
            AddNewGroupActivity.actionStartForResult(mContext, groupId,isOwner(), REQUEST_CODE_ADD_USER);
        } else if (i == R.id.tv_group_member_title || i == R.id.tv_group_member_num) {
            // Tapping either the member title or the member count opens the member list; the owner
            // flag is passed along.
            GroupMemberTypeActivity.actionStart(mContext, groupId, isOwner());
        } else if (i == R.id.item_group_member_manage) {
            GroupManageIndexActivity.actionStart(mContext, groupId);
        } else if (i == R.id.item_group_name) {
            showGroupNameDialog();
        } else if (i == R.id.item_group_share_file) {
            // 打开群共享文件去

            GroupSharedFilesActivity.actionStart(mContext, groupId);
        } else if (i == R.id.item_group_notice) {
            showAnnouncementDialog();
        } else if (i == R.id.item_group_introduction) {
            showIntroductionDialog();
        } else if (i == R.id.item_group_history) {
            SearchGroupChatActivity.actionStart(mContext, groupId);
        } else if (i == R.id.item_group_member_attribute) {
            showGroupMemberDetailDialog();
        }else if (i==R.id.item_group_clear_history){
            showClearConfirmDialog();

        }else if (i==R.id.item_im_report){
            Log.e("GroupDetailActivity", "举报click~!@" );
            Intent intent=new Intent(mContext, ReportActivity.class);
            // ReportActivity gets the chat type and this group's id as string extras.
            intent.putExtra("chatType","1");
            intent.putExtra("chatId",groupId);
            mContext.startActivity(intent);
        }
    }

    private void showClearConfirmDialog(){
        new SimpleDialogFragment.Builder(mContext)
                .setTitle(R.string.em_chat_group_detail_clear_history_warning)
                .setOnConfirmClickListener(new DemoDialogFragment.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        // Runs only after the user confirms; success comes back through the
                        // clear-history observer in initData.
                        viewModel.clearHistory(groupId);
                    }
                }).showCancelButton(true).show();
    }

    /**
     * Both the dialog title and the action on confirm follow isOwner: the owner dissolves the
     * group, and anyone else leaves it.
     */
    private void showConfirmDialog() {
        new SimpleDialogFragment.Builder(mContext)
                .setTitle(isOwner() ? R.string.em_chat_group_detail_dissolve : R.string.em_chat_group_detail_refund)
                .setOnConfirmClickListener(new DemoDialogFragment.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        if(isOwner()) {
                            destroyGroup(groupId);

                        }else {
                            leaveGroup(groupId);
                        }
                    }
                }).showCancelButton(true).show();
    }

    /**
     * Leaves through the REST quit call. On success it clears this group's cached member
     * attributes, posts a "group_leave" event for the id on "group_change", and closes the screen.
     */
    void leaveGroup(String groupId){
        // 发起接口请求
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        service.quit(groupId).enqueue(new Callback<Result<Void>>() {
            @Override
            public void onResponse(Call<Result<Void>> call, Response<Result<Void>> response) {
                // Needs an HTTP success, a body and code 200. Otherwise, or on a transport
                // failure, the screen stays open and no message is shown.
                if (response.isSuccessful() && response.body() != null && response.body().getCode() == 200) {
                    // 清除群成员属性
                    ChatHelper.getInstance().clearGroupMemberAttribute(groupId);
                    LiveDataBus.get().with("group_change")
                            .postValue(EaseEvent.create("group_leave", EaseEvent.TYPE.GROUP, groupId));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Result<Void>> call, Throwable t) {

            }
        });
    }
    /**
     * Follows the same success path as leaveGroup, but for the disband call, which is used when
     * the owner confirms. Any exception thrown while handling the response is caught and dropped.
     */
    void destroyGroup(String groupId){
        // 发起接口请求
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        service.disband(groupId).enqueue(new Callback<Result<Void>>() {
            @Override
            public void onResponse(Call<Result<Void>> call, Response<Result<Void>> response) {
                try {
                    if (response.isSuccessful() && response.body() != null && response.body().getCode() == 200) {
                        // 清除群成员属性
                        ChatHelper.getInstance().clearGroupMemberAttribute(groupId);
                        LiveDataBus.get().with("group_change")
                                .postValue(EaseEvent.create("group_leave", EaseEvent.TYPE.GROUP, groupId));
                        finish();
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(Call<Result<Void>> call, Throwable t) {

            }
        });
    }

    // 置顶
    void onTop(int type,boolean isChecked){
        // 发起接口请求
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        TopBean dao=new TopBean();
        dao.setGroupId(groupId);
        dao.setTop(type);
        service.onTop(dao).enqueue(new Callback<Result<Void>>() {
            @Override
            public void onResponse(Call<Result<Void>> call, Response<Result<Void>> response) {
                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().getCode()==200){
                        if (isChecked){
                            conversation.setExtField(System.currentTimeMillis() + "");
                        }else {
                            conversation.setExtField("");
                        }
                        LiveDataBus.get().with("group_change").postValue(
                                EaseEvent.create("group_change", EaseEvent.TYPE.GROUP));
                    }
                    ToastUtil.showToast(GroupDetailActivity.this,response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<Result<Void>> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches up to 100 pinned conversations from the server, starting from an empty cursor, and
     * ticks the pin switch if this group is among them. This can only tick the switch, never
     * untick it, and a group beyond the first 100 results is not found.
     */
    private void getTop(){
        EMClient.getInstance().chatManager().asyncFetchPinnedConversationsFromServer(
                100, "", new EMValueCallBack<EMCursorResult<EMConversation>>() {
                    @Override
                    public void onSuccess(EMCursorResult<EMConversation> value) {
                        List<EMConversation> pinnedConversations = value.getData();
                        if(pinnedConversations != null && !pinnedConversations.isEmpty()) {
                            for (EMConversation conversation : pinnedConversations) {
                                String conversationId = conversation.conversationId();
                                if(conversationId.equals(groupId)) {
                                    // The SDK callback may run off the main thread, so the switch
                                    // is changed on the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            itemGroupTop.getSwitch().setChecked(true);
                                        }
                                    });
                                    break;
                                }
                            }
                        }
                    }
                    @Override
                    public void onError(int error, String errorMsg) {

                    }
                }
        );
    }

    @Override
    public void onCheckedChanged(SwitchItemView buttonView, boolean isChecked) {
        int i = buttonView.getId();
        if (i == R.id.item_group_not_disturb) {
            // Both mute rows send the same push update. Only the not-disturb row also stores the
            // choice through saveRefuned, as the string "true" or "false".
            viewModel.updatePushServiceForGroup(groupId, isChecked);
            ChatHelper.getInstance().saveRefuned(groupId,isChecked+"");
        } else if (i == R.id.item_group_off_push) {
            viewModel.updatePushServiceForGroup(groupId, isChecked);
        }else if (i==R.id.item_group_top){
            // Pin and fold are kept mutually exclusive: pinning unticks fold here, and ticking
            // fold unticks pin below. Pinning stamps the conversation's ext field with the current
            // time in milliseconds as a string, and unpinning empties it. This happens locally
            // before the server call.
            if (isChecked){
                conversation.setExtField(System.currentTimeMillis() + "");
                if (itemGroupFold.getSwitch().isChecked()){
                    itemGroupFold.getSwitch().setChecked(false);
                }
            }else {
                conversation.setExtField("");
            }
            // Sends the switch value to the server's pin state. On success a group change event
            // without a group id is posted; an error is ignored and the local stamp stays as set.
            EMClient.getInstance().chatManager().asyncPinConversation(groupId, isChecked, new EMCallBack() {
                @Override
                public void onSuccess() {
                    LiveDataBus.get().with("group_change").postValue(
                            EaseEvent.create("group_change", EaseEvent.TYPE.GROUP));
                }

                @Override
                public void onError(int code, String error) {

                }
            });
        }else if (i==R.id.item_group_fold){
            if (isChecked){
                if (itemGroupTop.getSwitch().isChecked()){
                    itemGroupTop.getSwitch().setChecked(false);
                }
            }
            TodoHelper.INSTANCE().with(mContext).setFoldConversation(isChecked,conversation.conversationId(),conversation);
        }

    }

    /**
     * Only the owner may rename; anyone else gets a toast and no dialog. In the dialog an empty
     * entry is ignored, and any other entry sends just the new name while editGroup keeps the
     * stored introduction.
     */
    private void showGroupNameDialog() {
        if(!isOwner()) {
            ToastUtil.showToast(this, "无权限修改");
            return;
        }
        new EditTextDialogFragment.Builder(mContext)
                .setContent(group.getGroupName())
                .setConfirmClickListener(new EditTextDialogFragment.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view, String content) {
                        if(!TextUtils.isEmpty(content)) {
                            editGroup(content,"");
                        }
                    }
                })
                .setTitle(R.string.em_chat_group_detail_name).show();
    }

    /**
     * Opens the shared editor under request code 100 with the current announcement. The form is
     * editable only for an admin or the owner, and the result is handled in onActivityResult.
     */
    private void showAnnouncementDialog() {
        Intent intent = new Intent(this, GroupEditActivity.class);
        intent.putExtra("title", getString(R.string.em_chat_group_detail_announcement));
        intent.putExtra("content", group.getAnnouncement());
        intent.putExtra("hint", getString(R.string.em_chat_group_detail_announcement_hint));
        intent.putExtra("canEdit", GroupHelper.isAdmin(group) || GroupHelper.isOwner(group));
        startActivityForResult(intent, 100);
    }

    /**
     * The dialog title and hint come from resources, and the input is prefilled with the current
     * nickname, or an empty string if none is cached. A second confirm within 1000 ms is ignored,
     * and a save goes through the view model for the current user.
     */
    private void showGroupMemberDetailDialog() {
        GroupMemberDetailFragment.showDialog(mContext, getString(R.string.em_chat_group_detail_member_attribute), memberAttributeBean != null ? memberAttributeBean.getNickName() : "",
                 getString(R.string.em_chat_group_detail_member_input),
                (View view, String data) -> {
                    if(FastClickUtils.isFastClick(view, 1000)) {
                       return;
                    }
                    viewModel.setGroupMemberAttributes(groupId, ChatHelper.getInstance().getCurrentUser(), data);
                });
    }

    private void showIntroductionDialog() {
        String description = group.getDescription();
        // The same literal as in initGroupView is swapped for the placeholder, so the editor opens
        // with the placeholder sentence as its content.
        if(description.equals("nothing left here")) {
            description = "群主很懒, 还没有群介绍哦!";
        }
        Intent intent = new Intent(this, GroupEditActivity.class);
        intent.putExtra("title", getString(R.string.em_chat_group_detail_introduction));
        intent.putExtra("content", description);
        intent.putExtra("hint", getString(R.string.em_chat_group_detail_introduction_hint));
        intent.putExtra("canEdit", GroupHelper.isAdmin(group) || GroupHelper.isOwner(group));
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // content stays "" when no data intent comes back, and is null if the extra is missing.
        // TextUtils.isEmpty is true for both, so the cases below skip them.
        String content = "";
        if(data != null) {
            content = data.getStringExtra("content");
        }

        // Results that are not RESULT_OK are ignored for all three request codes.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ADD_USER:
                    loadGroup();
                    break;
                case 100:
                    if(!TextUtils.isEmpty(content)) {
                        // The row shows the new text at once, and the announcement is then saved
                        // through the view model.
                        itemGroupNotice.getTvContent().setText(content);
                        viewModel.setGroupAnnouncement(groupId, content);
                    }
                    break;
                case 101:
                    if(!TextUtils.isEmpty(content)) {
                        itemGroupIntroduction.getTvContent().setText(content);
                        // Sends only the introduction: the empty name makes editGroup keep the
                        // name shown on screen.
                        editGroup("",content);

                    }
                    break;
            }
        }
    }


    /**
     * Limits the text to one line with an ellipsis at the end, so a long announcement or
     * introduction doesn't stretch its row.
     */
    private void makeTextSingleLine(TextView tv) {
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onBackPress(View view) {
        // The title bar's back arrow behaves like the system back button.
        onBackPressed();
    }

    /**
     * The invite, admin and owner checks all read the current group field, so their answers can
     * change after each reload. They are called after initGroupView has confirmed that group is
     * not null.
     */
    private boolean isCanInvite() {
        return GroupHelper.isCanInvite(group);
    }


    private boolean isAdmin() {
        return GroupHelper.isAdmin(group);
    }

    private boolean isOwner() {
        return GroupHelper.isOwner(group);
    }
}
