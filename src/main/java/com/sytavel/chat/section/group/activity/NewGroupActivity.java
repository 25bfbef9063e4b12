/*
 * Creates a non-public group on the app server, invites the people and branches chosen earlier,
 * and opens the new group's chat. initView loads the selection from the "new_grop.json" file as an
 * Organ and shows how many of each were selected. The title bar's right button runs createGroup,
 * then inviteMembers with the returned group id, then openChat. The button is disabled while the
 * create request runs and is re-enabled only when creation fails.
 */
package com.sytavel.chat.section.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sytavel.R;
import com.sytavel.chat.bean.GroupBean;
import com.sytavel.chat.bean.Organ;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.bean.requestparameter.ChatGroupDao;
import com.sytavel.chat.bean.requestparameter.InviteMemberDto;
import com.sytavel.chat.bean.requestparameter.Member;
import com.sytavel.chat.common.livedatas.LiveDataBus;
import com.sytavel.chat.section.base.BaseInitActivity;
import com.sytavel.chat.section.chat.activity.ChatActivity;
import com.sytavel.chat.util.ChatUtils;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建群组：填写群名称与群简介，创建后邀请已选的人员与分支，并进入群聊
 */
public class NewGroupActivity extends BaseInitActivity {
    private static final int MAX_USERS = 2000;
    private EaseTitleBar titleBar;
    private EditText etGroupName;
    private EditText etGroupIntroduction;
    /** 在 AddNewGroupActivity 中选好的人员（userList）与分支（children） */
    private Organ selected;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity_new_group;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title_bar);
        etGroupName = findViewById(R.id.et_group_name);
        etGroupIntroduction = findViewById(R.id.et_group_introduction);
        TextView tvMembers = findViewById(R.id.tv_group_members);
        // When the JSON text is null or empty, Gson returns null, and every later use of selected
        // treats that as an empty selection.
        selected = new Gson().fromJson(ChatUtils.readJsonFromSdCardFile(this, "new_grop.json"), Organ.class);
        // Each count is 0 when the selection or its list is null; with 3 users and 2 branches, the
        // string is filled with 3 and 2.
        int users = selected == null || selected.getUserList() == null ? 0 : selected.getUserList().size();
        int organs = selected == null || selected.getChildren() == null ? 0 : selected.getChildren().size();
        tvMembers.setText(getString(R.string.chat_new_group_selected, users, organs));
    }

    @Override
    protected void initListener() {
        titleBar.setOnBackPressListener(view -> finish());
        titleBar.setOnRightClickListener(view -> createGroup());
    }

    private void createGroup() {
        String groupName = etGroupName.getText().toString().trim();
        // The name is trimmed first, so a name made only of spaces counts as empty and no request
        // is sent.
        if (TextUtils.isEmpty(groupName)) {
            showToast(getString(R.string.chat_new_group_name_hint));
            return;
        }
        ChatGroupDao dao = new ChatGroupDao();
        dao.setGroupName(groupName);
        dao.setDescription(etGroupIntroduction.getText().toString().trim());
        // The group is sent as non-public, with scale "normal" and MAX_USERS as its member limit.
        dao.setPub(false);
        dao.setScale("normal");
        dao.setMaxUsers(MAX_USERS);
        titleBar.getRightLayout().setEnabled(false);
        RetrofitFactory.getInstance(this).create(RequestService.class).createGroup(dao)
                .enqueue(new MyCallback<Result<GroupBean>>(this) {
                    @Override
                    protected void onSuccess(Result<GroupBean> resp) {
                        // A success response with no data or no group id is treated as a failure:
                        // the button is re-enabled, the server message is shown, and no invite is
                        // sent.
                        if (resp.getData() == null || TextUtils.isEmpty(resp.getData().getGroupId())) {
                            titleBar.getRightLayout().setEnabled(true);
                            showToast(resp.getMsg());
                            return;
                        }
                        // From this point the button stays disabled, because the flow always ends
                        // in openChat, which finishes the activity.
                        inviteMembers(resp.getData().getGroupId());
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        titleBar.getRightLayout().setEnabled(true);
                        showToast(msg);
                    }
                });
    }

    /**
     * 邀请已选人员（type 0，需对方同意）与分支（type 1，自动进群），然后进入群聊
     */
    private void inviteMembers(String groupId) {
        List<Member> members = new ArrayList<>();
        // Users are added before branches, so selectMembers lists the users first, in their
        // selection order.
        if (selected != null && selected.getUserList() != null) {
            for (UserInfo user : selected.getUserList()) {
                Member member = new Member();
                member.setUserId(user.getWorkNumber());
                member.setType(0);
                member.setUserName(user.getUserName());
                member.setOrganId(user.getOrganId());
                members.add(member);
            }
        }
        if (selected != null && selected.getChildren() != null) {
            for (Organ organ : selected.getChildren()) {
                Member member = new Member();
                member.setType(1);
                member.setOrganId(organ.getId());
                members.add(member);
            }
        }
        InviteMemberDto dto = new InviteMemberDto();
        dto.setCreateFlag(true);
        dto.setGroupId(groupId);
        dto.setSelectMembers(members);
        RetrofitFactory.getInstance(this).create(RequestService.class).inviteMember(dto)
                .enqueue(new MyCallback<Result<Void>>(this) {
                    @Override
                    protected void onSuccess(Result<Void> resp) {
                        openChat(groupId);
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        showToast(msg);
                        // The chat opens even when the invite fails; the error is only shown as a
                        // toast, and the new group may then lack the invited members.
                        openChat(groupId);
                    }
                });
    }

    private void openChat(String groupId) {
        // The GROUP event on "group_change" carries the new group id and is posted before the chat
        // page starts.
        LiveDataBus.get().with("group_change").postValue(EaseEvent.create("group_change", EaseEvent.TYPE.GROUP, groupId));
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("conversationId", groupId);
        // ChatActivity gets the group id as conversationId, chatType 2, and showCreateDialog set
        // to true.
        intent.putExtra("chatType", 2);
        intent.putExtra("showCreateDialog", true);
        startActivity(intent);
        // finish removes this form, so going back from the chat does not return to it.
        finish();
    }
}
