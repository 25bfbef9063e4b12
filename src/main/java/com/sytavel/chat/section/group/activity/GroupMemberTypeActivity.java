/*
 * Lists a group's members from the app server and, for the owner or an admin, offers removing a
 * member or toggling admin status through ContactMemberAdapter's operator callbacks. Members
 * reload in onResume, so returning to the page refetches them. loadMembers also runs again after
 * each successful removal or admin change, so the list shows the server's new state. The owner
 * flag comes from the launching intent, while admin status comes from the SDK's local copy of the
 * group, read once in initView.
 */
package com.sytavel.chat.section.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.chat.adapter.ContactMemberAdapter;
import com.sytavel.chat.bean.Records;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.bean.requestparameter.GroupManagementDao;
import com.sytavel.chat.bean.requestparameter.MemberListDao;
import com.sytavel.chat.common.livedatas.LiveDataBus;
import com.sytavel.chat.section.base.BaseInitActivity;
import com.sytavel.chat.section.group.GroupHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员列表：群主与管理员可左滑移除成员、设置或取消管理员
 */
public class GroupMemberTypeActivity extends BaseInitActivity implements ContactMemberAdapter.MemberOperatorListener {
    /** 成员在群中的身份：管理员 */
    private static final int USER_TYPE_ADMIN = 1;
    private String groupId;
    /**
     * Read from the "isOwner" extra, defaulting to false, and never checked against the SDK group.
     */
    private boolean isOwner;
    private EaseTitleBar titleBar;
    private ContactMemberAdapter adapter;

    public static void actionStart(Context context, String groupId, boolean isOwner) {
        Intent intent = new Intent(context, GroupMemberTypeActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("isOwner", isOwner);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity_group_member_type;
    }

    @Override
    protected void initIntent(Intent intent) {
        groupId = intent.getStringExtra("groupId");
        isOwner = intent.getBooleanExtra("isOwner", false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setOnBackPressListener(view -> finish());
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        adapter = new ContactMemberAdapter();
        adapter.setGroup(group);
        adapter.setGroupId(groupId);
        // Puts the adapter in plain-member mode when the user is neither the owner passed in nor
        // an admin of the cached group.
        adapter.setMember(!isOwner && !GroupHelper.isAdmin(group));
        adapter.setMemberOperatorListener(this);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here instead of in initView also picks up changes made on other pages once the
        // user returns.
        loadMembers();
    }

    private void loadMembers() {
        MemberListDao dao = new MemberListDao();
        dao.setGroupId(groupId);
        dao.setPageIndex(1);
        // A single request for page 1 of up to 2000 members; later pages are never requested.
        dao.setPageSize(2000);
        dao.setUserType(-1);
        RetrofitFactory.getInstance(this).create(RequestService.class).memberList(dao)
                .enqueue(new MyCallback<Result<Records>>(this) {
                    @Override
                    protected void onSuccess(Result<Records> resp) {
                        if (resp == null || resp.getData() == null) {
                            return;
                        }
                        // The title shows the server's total, not the number of records received.
                        titleBar.setTitle(getString(R.string.chat_group_member_title, resp.getData().getTotal()));
                        List<UserInfo> records = resp.getData().getRecords();
                        // A null records list becomes an empty list, so the adapter is cleared
                        // instead of keeping old rows; a null response or null data leaves both
                        // the title and the list as they were.
                        adapter.setData(records == null ? new ArrayList<>() : records);
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        showToast(msg);
                    }
                });
    }

    @Override
    public void delete(UserInfo userInfo, int position) {
        GroupManagementDao dao = new GroupManagementDao();
        dao.setGroupId(groupId);
        // Removal and admin changes both identify the member by work number.
        dao.setUserId(userInfo.getWorkNumber());
        RetrofitFactory.getInstance(this).create(RequestService.class).removeGroupMember(dao)
                .enqueue(new MyCallback<Result<Void>>(this) {
                    @Override
                    protected void onSuccess(Result<Void> resp) {
                        showToast(resp.getMsg());
                        loadMembers();
                        // A GROUP event is posted on "group_change" after a removal; admin changes
                        // do not post it.
                        LiveDataBus.get().with("group_change").postValue(EaseEvent.create("group_change", EaseEvent.TYPE.GROUP));
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        showToast(msg);
                    }
                });
    }

    /**
     * 管理员取消管理员身份，其他成员升为管理员
     */
    @Override
    public void toggleManager(UserInfo userInfo, int position) {
        GroupManagementDao dao = new GroupManagementDao();
        dao.setGroupId(groupId);
        dao.setUserId(userInfo.getWorkNumber());
        // The row's userType decides the action: 1 (USER_TYPE_ADMIN) sends "remove" and any other
        // value sends "add", so userType 2 sends "add".
        dao.setType(userInfo.getUserType() == USER_TYPE_ADMIN ? "remove" : "add");
        RetrofitFactory.getInstance(this).create(RequestService.class).groupManagement(dao)
                .enqueue(new MyCallback<Result<Void>>(this) {
                    @Override
                    protected void onSuccess(Result<Void> resp) {
                        showToast(resp.getMsg());
                        // Only the list is reloaded; the adapter's group and member mode, set in
                        // initView, are not recomputed.
                        loadMembers();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        showToast(msg);
                    }
                });
    }
}
