/*
 * Lists the group join notices for the current user. initView builds an empty list and, when given
 * a "conversationId" extra, marks that conversation's messages read through IMUtil. initData then
 * asks the server for the join list and replaces the adapter's data with the returned records. A
 * failure only shows the message as a toast. onSuccess uses the adapter that initView created, so
 * initView has to run before the request answers.
 */
package com.sytavel.chat.section.message;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.chat.adapter.JoinGropAdapter;
import com.sytavel.chat.bean.JoinGroup;
import com.sytavel.chat.bean.JoinGroupBean;
import com.sytavel.chat.bean.requestparameter.JoinParameter;
import com.sytavel.chat.section.base.BaseInitActivity;
import com.sytavel.home.util.IMUtil;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 入群通知：别人邀请我加入的群组，可同意或拒绝
 */
public class SystemMsgsActivity extends BaseInitActivity {
    private JoinGropAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity_system_msgs;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EaseTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setOnBackPressListener(view -> finish());
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty, so the page shows no rows until the request returns.
        adapter = new JoinGropAdapter(this, new ArrayList<>());
        rvList.setAdapter(adapter);
        // 从通知进入时带有入群通知会话的ID，进入即已读
        String conversationId = getIntent().getStringExtra("conversationId");
        if (conversationId != null) {
            IMUtil.INSTANCE().setMessagesAsRead(conversationId);
        }
    }

    @Override
    protected void initData() {
        RetrofitFactory.getInstance(this).create(RequestService.class).joinList(new JoinParameter())
                .enqueue(new MyCallback<Result<JoinGroupBean>>(this) {
                    @Override
                    protected void onSuccess(Result<JoinGroupBean> resp) {
                        // A missing response, missing data or missing record list each end up as
                        // an empty list, so the adapter never receives null.
                        List<JoinGroup> records = resp == null || resp.getData() == null ? null : resp.getData().getRecords();
                        adapter.setData(records == null ? new ArrayList<>() : records);
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // On failure the list keeps its current rows, which on the first load
                        // means it stays empty.
                        showToast(msg);
                    }
                });
    }
}
