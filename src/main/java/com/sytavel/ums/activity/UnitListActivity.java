/*
 * Shows the units of one building in a vertical list loaded from the server. The building ID and a
 * display label come from intent extras and are also handed to the adapter. The list is filled in
 * place when the request succeeds, and a toast reports a failure.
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
import com.sytavel.ums.adapter.UnitListAdapter2;
import com.sytavel.ums.bean.DecManagerModel;
import com.sytavel.ums.util.AppUtil;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnitListActivity extends BaseWrapActivity {
    private RecyclerView recyclerView;
    private List<DecManagerModel> mList = new ArrayList<>();
    private UnitListAdapter2 mAdapter;
    private String mBuildingId;
    private String mBuildingName;
    private TextView mTxtName;

    @Override
    protected int getContentView() {
        return R.layout.activity_unit_list;
    }

    @Override
    protected void initTitle() {
        // TheMatterPlaceAty puts these extras. getStringExtra returns null when an extra is
        // absent.
        mBuildingId = getIntent().getStringExtra("buildingId");
        mBuildingName = getIntent().getStringExtra("buildingName");
        tvTitle.setText("选择单元");
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mTxtName= (TextView) findViewById(R.id.id_unit_txt);
        // The label is set only when it is non-empty; otherwise the layout's own text stays.
        if(!StringUtils.isEmpty(mBuildingName)){
            mTxtName.setText(mBuildingName);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The adapter is built before the request, because onSuccess calls notifyDataSetChanged on
        // it.
        initRecyclerView();
        httpGetUnitList();
    }

    private void httpGetUnitList() {
        Map<String, String> params = new HashMap<>();
        params.put("token", "xxx");
        params.put("parkId", "xxx");
        params.put("ems", "true");
        // Requests the units of mBuildingId with the saved token and "true". The callback is bound
        // to mContext.
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .getUnit(SPUtils.get("token"), mBuildingId, "true").enqueue(new MyCallback<Result<List<DecManagerModel>>>(mContext) {

            @Override
            protected void onSuccess(Result<List<DecManagerModel>> resp) {
                List<DecManagerModel> list = resp.getData();
                // mList is cleared and refilled rather than replaced, because it is the list given
                // to the adapter.
                mList.clear();
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String message, int errorCode) {
                ToastUtils.showLong(mContext, "获取单元失败," + message);
            }

            @Override
            public void onTokenOut() {

            }
        });
    }

    private void initRecyclerView(){
        mAdapter= new UnitListAdapter2(this, mList,mBuildingId,mBuildingName);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Adds 10 dp of spacing between items, converted to pixels.
        recyclerView.addItemDecoration(new CommonItemDecoration(0, AppUtil.dip2px(mContext, 10)));//间隔
    }

}
