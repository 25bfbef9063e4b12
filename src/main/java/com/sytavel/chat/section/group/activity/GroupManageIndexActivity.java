/*
 * Entry page for group management that leads either to the admin list or to owner transfer for the
 * group in the "groupId" extra. The transfer row is shown only when GroupHelper reports the
 * current user as owner of the locally cached group. Both rows pass the same group id on to their
 * target pages.
 */
package com.sytavel.chat.section.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sytavel.R;
import com.sytavel.chat.common.widget.ArrowItemView;
import com.sytavel.chat.section.base.BaseInitActivity;
import com.sytavel.chat.section.group.GroupHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * 群成员管理入口：群管理员列表、转让群主（仅群主）
 */
public class GroupManageIndexActivity extends BaseInitActivity {
    private String groupId;

    public static void actionStart(Context context, String groupId) {
        Intent intent = new Intent(context, GroupManageIndexActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity_group_manage;
    }

    @Override
    protected void initIntent(Intent intent) {
        groupId = intent.getStringExtra("groupId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EaseTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setOnBackPressListener(view -> finish());
        ArrowItemView itemAdmins = findViewById(R.id.item_admin_list);
        ArrowItemView itemTransfer = findViewById(R.id.item_transfer);
        // Ownership is decided once, from the SDK's local copy of the group, so it reflects the
        // state when the page was created and not later changes.
        boolean isOwner = GroupHelper.isOwner(EMClient.getInstance().groupManager().getGroup(groupId));
        itemTransfer.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        itemAdmins.setOnClickListener(v -> GroupAdminAuthorityActivity.actionStart(mContext, groupId));
        itemTransfer.setOnClickListener(v -> GroupTransferActivity.actionStart(mContext, groupId));
    }
}
