/*
 * Searches the local message history of one group for a keyword the user types and lists the
 * matching messages. actionStart puts the group id in the intent, initIntent reads it back, and
 * initView hands it to the adapter. Every text change runs a new database search in
 * searchMessages, which also passes the keyword to the adapter. An empty keyword or a missing
 * conversation clears the list.
 */
package com.sytavel.chat.section.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.chat.section.base.BaseInitActivity;
import com.sytavel.chat.section.search.adapter.SearchMessageAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找群聊记录：按关键字搜索本群的消息
 */
public class SearchGroupChatActivity extends BaseInitActivity {
    /**
     * Upper limit on the number of messages one search returns. Matches beyond 100 are not shown.
     */
    private static final int MAX_COUNT = 100;
    private String groupId;
    private EditText etSearch;
    private SearchMessageAdapter adapter;

    /**
     * The "groupId" extra key must match the one read in initIntent.
     */
    public static void actionStart(Context context, String groupId) {
        Intent intent = new Intent(context, SearchGroupChatActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity_search_group_chat;
    }

    @Override
    protected void initIntent(Intent intent) {
        groupId = intent.getStringExtra("groupId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EaseTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setOnBackPressListener(view -> finish());
        etSearch = findViewById(R.id.et_search);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchMessageAdapter();
        adapter.setGroupId(groupId);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so surrounding spaces do not change the query. The search
                // runs on every change, on the thread that delivers text events.
                searchMessages(s.toString().trim());
            }
        });
    }

    private void searchMessages(String keyword) {
        List<EMMessage> result = new ArrayList<>();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId);
        // An empty keyword (for example a cleared field, or one holding only spaces) or a group
        // with no local conversation leaves result empty, which clears the list.
        if (!TextUtils.isEmpty(keyword) && conversation != null) {
            result = conversation.searchMsgFromDB(keyword, System.currentTimeMillis(), MAX_COUNT, null,
                    EMConversation.EMSearchDirection.UP);
        }
        // The keyword is set before the data, so the new rows are bound with the current keyword.
        adapter.setKeyword(keyword);
        adapter.setData(result);
    }
}
