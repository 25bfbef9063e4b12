/*
 * Shows the shared files of the group given in the "groupId" extra. initData fetches the list with
 * a blocking SDK call on an IO thread and hands the result to the adapter on the UI thread. If a
 * HyphenateException is thrown, its description is shown as a toast instead.
 */
package com.sytavel.chat.section.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.chat.section.base.BaseInitActivity;
import com.sytavel.chat.section.group.adapter.SharedFilesAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMucSharedFile;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

/**
 * 群共享文件列表
 */
public class GroupSharedFilesActivity extends BaseInitActivity {
    /**
     * Only the first page, with up to 100 files, is requested; files beyond that are not listed.
     */
    private static final int PAGE_SIZE = 100;
    private String groupId;
    private SharedFilesAdapter adapter;

    public static void actionStart(Context context, String groupId) {
        Intent intent = new Intent(context, GroupSharedFilesActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity_group_shared_files;
    }

    @Override
    protected void initIntent(Intent intent) {
        groupId = intent.getStringExtra("groupId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EaseTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setOnBackPressListener(view -> finish());
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SharedFilesAdapter();
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        EaseThreadManager.getInstance().runOnIOThread(() -> {
            try {
                // fetchGroupSharedFileList blocks and throws HyphenateException on failure, so it
                // runs inside a try on the IO thread rather than on the main thread.
                List<EMMucSharedFile> files = EMClient.getInstance().groupManager().fetchGroupSharedFileList(groupId, 1, PAGE_SIZE);
                // files is effectively final, which lets the lambda capture it for the update on
                // the UI thread.
                runOnUiThread(() -> adapter.setData(files));
            } catch (HyphenateException e) {
                showToast(e.getDescription());
            }
        });
    }
}
