/*
 * Base screen for the member permission pages: it loads the member roster from the app server,
 * looks up each member's in-group nickname through the chat SDK, and lists the members. initData
 * connects the group LiveData, then refreshData asks the view model for the SDK group (owner and
 * admins) and getData fetches the members. The two requests do not wait for each other, so group
 * may still be null when the list is filled. getData passes the records to setAttribute, which
 * collects work numbers for requestGroupMemberAttribute; that method builds the EaseUser rows and
 * caches each name in ChatHelper.
 */
package com.sytavel.chat.section.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.sytavel.R;
import com.sytavel.chat.ChatHelper;
import com.sytavel.chat.bean.Records;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.bean.requestparameter.MemberListDao;
import com.sytavel.chat.common.interfaceOrImplement.OnResourceParseCallback;
import com.sytavel.chat.section.base.BaseInitActivity;
import com.sytavel.chat.section.group.GroupHelper;
import com.sytavel.chat.section.group.MemberAttributeBean;
import com.sytavel.chat.section.group.adapter.GroupMemberAuthorityAdapter;
import com.sytavel.chat.section.group.viewmodels.GroupMemberAuthorityViewModel;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.interfaces.OnItemLongClickListener;
import com.hyphenate.easeui.widget.EaseRecyclerView;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 群成员列表（成员权限管理的基础界面）：成员取自服务器，显示其在本群的昵称
 */
public class GroupMemberAuthorityActivity extends BaseInitActivity implements EaseTitleBar.OnBackPressListener,
        OnItemLongClickListener {
    protected EaseTitleBar titleBar;
    protected EaseRecyclerView rvList;
    protected GroupMemberAuthorityAdapter memberAdapter;
    /**
     * Created in initData, not in initView, so refreshData must not be called before initData has
     * run.
     */
    protected GroupMemberAuthorityViewModel viewModel;
    protected String groupId;
    /**
     * Set only by the group observer's onSuccess; it stays null until a successful group result
     * arrives, and isMember reads it.
     */
    protected EMGroup group;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity_group_member_authority;
    }

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        groupId = intent.getStringExtra("groupId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        rvList = findViewById(R.id.rv_list);
        memberAdapter = new GroupMemberAuthorityAdapter();
        rvList.setAdapter(memberAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBar.setOnBackPressListener(this);
        memberAdapter.setOnItemLongClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        viewModel = new ViewModelProvider(this).get(GroupMemberAuthorityViewModel.class);
        viewModel.getGroupObservable().observe(this, response -> parseResource(response, new OnResourceParseCallback<EMGroup>() {
            @Override
            public void onSuccess(EMGroup data) {
                group = data;
            }
        }));
        // The group request and the member request go out one after the other, and neither waits
        // for the other's answer.
        refreshData();
        getData();
    }

    /**
     * 重新取群组信息（群主、管理员）
     */
    protected void refreshData() {
        viewModel.getGroup(groupId);
    }

    /**
     * 从服务器取群成员
     */
    public void getData() {
        MemberListDao dao = new MemberListDao();
        dao.setGroupId(groupId);
        dao.setPageIndex(1);
        // One request for page 1 with up to 2000 records; no further pages are fetched, so 2000 is
        // the most rows this list can show.
        dao.setPageSize(2000);
        dao.setUserType(-1);
        RetrofitFactory.getInstance(this).create(RequestService.class).memberList(dao)
                .enqueue(new MyCallback<Result<Records>>(this) {
                    @Override
                    protected void onSuccess(Result<Records> resp) {
                        // If the response, its data or its records list is missing, the current
                        // list is left unchanged and no empty state is set.
                        if (resp != null && resp.getData() != null && resp.getData().getRecords() != null) {
                            setAttribute(resp.getData().getRecords());
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Keeps the order of templist: userList[i] is the work number of templist[i], and duplicates
     * are passed on as they are.
     */
    void setAttribute(List<UserInfo> templist) {
        List<String> userList = new ArrayList<>();
        for (UserInfo userInfo : templist) {
            userList.add(userInfo.getWorkNumber());
        }
        requestGroupMemberAttribute(userList, templist);
    }

    /**
     * 取成员在群中的昵称：有群昵称的显示群昵称，否则显示姓名
     */
    void requestGroupMemberAttribute(List<String> userList, List<UserInfo> mlist) {
        // Only the "nickName" key is requested; the reply map is keyed first by user id (the work
        // number) and then by attribute key.
        ChatHelper.getInstance().getGroupManager().asyncFetchGroupMembersAttributes(groupId, userList,
                Collections.singletonList("nickName"), new EMValueCallBack<Map<String, Map<String, String>>>() {
                    @Override
                    public void onSuccess(Map<String, Map<String, String>> value) {
                        List<EaseUser> users = new ArrayList<>();
                        for (UserInfo info : mlist) {
                            Map<String, String> attrs = value.get(info.getWorkNumber());
                            // A member who is missing from the reply, or has no nickName, falls
                            // back to getUserName; for example, attrs {"nickName": ""} shows the
                            // user name, because TextUtils.isEmpty treats empty the same as null.
                            String nickName = attrs == null ? null : attrs.get("nickName");
                            MemberAttributeBean bean = new MemberAttributeBean();
                            bean.setNickName(TextUtils.isEmpty(nickName) ? info.getUserName() : nickName);
                            bean.setAvatarurl(info.getUserIcon());
                            // The cache is written for every member, so anything that reads
                            // ChatHelper's member attributes sees this name and the server avatar.
                            ChatHelper.getInstance().saveMemberAttribute(groupId, info.getWorkNumber(), bean);
                            EaseUser user = new EaseUser(info.getWorkNumber());
                            user.setNickname(bean.getNickName());
                            user.setAvatar(info.getUserIcon());
                            users.add(user);
                        }
                        // The adapter update is posted to the UI thread, because the code does not
                        // assume the SDK callback runs on it.
                        runOnUiThread(() -> memberAdapter.setData(users));
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        showToast(errorMsg);
                    }
                });
    }

    protected boolean isMember() {
        // True when the user is neither owner nor admin of the group that the observer last
        // received.
        return !GroupHelper.isOwner(group) && !GroupHelper.isAdmin(group);
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // Returns false so the long press is not consumed; subclasses can override this to add
        // actions.
        return false;
    }

    @Override
    public void onBackPress(View view) {
        onBackPressed();
    }
}
