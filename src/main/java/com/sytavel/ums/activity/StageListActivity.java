/*
 * Shows the list of stages returned by the server in a vertical RecyclerView. initData first
 * builds the adapter over mList and then sends the request; on success the callback refills that
 * same list and notifies the adapter. initRecyclerView uses recyclerView, so initView must have
 * run before initData.
 */
package com.sytavel.ums.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.adapter.StageListAdapter2;
import com.sytavel.ums.bean.DecManagerModel;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.AppUtil;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StageListActivity extends BaseWrapActivity {

    private TextView mTxtDesc;
    private RecyclerView recyclerView;
    /**
     * The adapter holds this same instance. It is changed in place and never reassigned, so later
     * changes show through notifyDataSetChanged.
     */
    private List<DecManagerModel> mList = new ArrayList<>();
    private StageListAdapter2 mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_stage_list;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("选择区/期");
    }

    @Override
    protected void initData() {
        // The adapter must exist before the request, because onSuccess calls
        // mAdapter.notifyDataSetChanged.
        initRecyclerView();
        httpGetStageList();
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        mTxtDesc = findViewById(R.id.id_choose_title_txt);
    }

    @Override
    protected void initListener() {

    }

    private void httpGetStageList() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", "xxx");
        map.put("parkId", "xxx");
        map.put("ems", "true");
        // The call sends the stored token, the current project id and the flag "true" as separate
        // arguments.
        RetrofitFactory.getInstance(this)
            .create(RequestService.class)
            .getStageList(SPUtils.get("token"), Session.getProjectId(), "true")
            .enqueue(new MyCallback<Result<List<DecManagerModel>>>(mContext) {
                @Override
                protected void onSuccess(Result<List<DecManagerModel>> resp) {
                    // A null response or null data returns early and leaves the current list as it
                    // is.
                    if (resp == null || resp.getData() == null) return;
                    List<DecManagerModel> data = resp.getData();
                    // Clearing before addAll replaces the list rather than appending, so loading
                    // again does not duplicate rows.
                    mList.clear();
                    mList.addAll(data);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                protected void onFail(String msg, int errorCode) {
                    // On failure only a toast is shown; the list keeps what it already had.
                    ToastUtils.showLong(mContext,"获取期/区失败,"+msg);
                }

                @Override
                public void onTokenOut() {

                }
            });
    }

    private void initRecyclerView() {
        mAdapter = new StageListAdapter2(this, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Adds 10 dp, converted to pixels for this device, as the spacing between items.
        recyclerView.addItemDecoration(new CommonItemDecoration(0, AppUtil.dip2px(mContext, 10)));
    }
}
