/*
 * Shows the buildings of one stage. initData reads the stage id and name from the launching
 * intent, builds the list, and then requests that stage's buildings with the stored token. A
 * successful reply replaces the contents of the shared list and refreshes the adapter. A failure
 * shows a long toast with the server message.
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
import com.sytavel.ums.adapter.BuildingListAdapter2;
import com.sytavel.ums.bean.DecManagerModel;
import com.sytavel.ums.util.AppUtil;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ["描述"]楼栋列表
 */

public class BuildingListActivity extends BaseWrapActivity {

    private RecyclerView recyclerView;
    private BuildingListAdapter2 mAdapter;
    /**
     * Created once and handed to the adapter; each response clears and refills this same list
     * instead of assigning a new one.
     */
    private List<DecManagerModel> mList = new ArrayList<>();
    private String mStageName;
    private String mStageId;
    private TextView mTxtStage; // 期数名称

    @Override
    protected void initTitle() {
        tvTitle.setText("选择楼栋");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_building_list;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Looked up here because initData writes the stage name into it.
        mTxtStage = findViewById(R.id.id_stage_txt);
    }

    @Override
    protected void initData() {
        // 期数以及楼栋列表查询
        mStageId = getIntent().getStringExtra("stageId");
        mStageName = getIntent().getStringExtra("stageName");
        // A null or empty stage name leaves the label's layout text in place.
        if (!StringUtils.isEmpty(mStageName)) mTxtStage.setText(mStageName);
        // 初始化列表
        initRecyclerView();
        // Must follow initRecyclerView, because the success callback calls notifyDataSetChanged on
        // mAdapter.
        httpGetBuildingList();
    }

    @Override
    protected void initListener() {
    }

    // 根据期数，查询楼栋列表
    private void httpGetBuildingList() {
        HashMap map = new HashMap();
        map.put("token", "xxx");
        map.put("parkId", "xxx");
        map.put("ems", "true");

        // The call sends the token from SPUtils, the stage id from the intent and the literal
        // "true"; the reply arrives asynchronously through MyCallback.
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .getBuilding(SPUtils.get("token"), mStageId, "true")
                .enqueue(new MyCallback<Result<List<DecManagerModel>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<DecManagerModel>> resp) {
                        List<DecManagerModel> data = resp.getData();
                        // Clearing first means a repeated load shows only the latest reply,
                        // without duplicates.
                        mList.clear();
                        mList.addAll(data);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.showLong(BuildingListActivity.this.mContext, "获取楼栋失败," + msg);
                    }

                    @Override
                    public void onTokenOut() {
                    }
                });
    }

    private void initRecyclerView() {
        mAdapter = new BuildingListAdapter2(this, mList, mStageName);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new CommonItemDecoration(0, AppUtil.dip2px(mContext, 10)));
    }

}
