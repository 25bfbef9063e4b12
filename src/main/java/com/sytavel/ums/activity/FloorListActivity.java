/*
 * Shows the floors of one unit as a vertical list. initData reads the unit id, building id and
 * unit name from the launching intent and shows the name if it is not empty. It then builds the
 * adapter over the shared mList and asks the server for that unit's floors. The reply replaces the
 * contents of mList in place, and the adapter is told to redraw. The adapter is built from the ids
 * and name, so initRecyclerView must run after the intent extras are read.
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
import com.sytavel.ums.adapter.FloorListAdapter2;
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

import retrofit2.Call;

/**
 * 功能：选择楼层
 */
public class FloorListActivity extends BaseWrapActivity {

    private FloorListAdapter2 mAdapter;
    /**
     * This list is handed to the adapter once, so it is cleared and refilled in place rather than
     * replaced; the adapter keeps reading this same list.
     */
    private List<DecManagerModel> mList = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView mTxtName;
    private String mBuildingId;
    private String mUnitName;
    private String mUnitId;

    @Override
    protected int getContentView() {
        return R.layout.activity_floor_list;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mTxtName = (TextView) findViewById(R.id.id_floor_txt);
    }

    @Override
    protected void initData() {
        mUnitId = getIntent().getStringExtra("unitId");
        mBuildingId = getIntent().getStringExtra("buildingId");
        mUnitName = getIntent().getStringExtra("unitName");
        // When the intent carries no unit name, the label keeps the text from its layout.
        if (!StringUtils.isEmpty(mUnitName)) {
            mTxtName.setText(mUnitName);
        }

        // The adapter must exist before the request is sent, because onSuccess calls
        // mAdapter.notifyDataSetChanged.
        initRecyclerView();

        httpGetBuildingList();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("选择楼层");
    }

    @Override
    protected void initListener() {

    }

    /**
     * 获取楼层列表
     */
    private void httpGetBuildingList() {
        Map map = new HashMap<>();
        map.put("token", "xxx");
        map.put("parkId", "xxx");
        map.put("ems", "true");
        RequestService httpService = RetrofitFactory.getInstance(this).create(RequestService.class);
        // Sends the stored token with the unit and building ids; the call runs asynchronously and
        // its reply arrives through the MyCallback below.
        Call<Result<List<DecManagerModel>>> call = httpService.getFloor(SPUtils.get("token"), mUnitId, mBuildingId, "true");
        call.enqueue(new MyCallback<Result<List<DecManagerModel>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<DecManagerModel>> resp) {

                List<DecManagerModel> entltyList = resp.getData();
                // Clearing before addAll means a repeated load shows only the latest floors, not
                // the old ones plus duplicates.
                mList.clear();
                mList.addAll(entltyList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.showLong(mContext, "获得楼层失败," + msg);
            }

            @Override
            public void onTokenOut() {

            }
        });
    }

    private void initRecyclerView(){
        // The ids and name are passed as they stand now, so they must already have been read from
        // the intent.
        mAdapter = new FloorListAdapter2(this, mList,mBuildingId,mUnitId,mUnitName);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The second value is 10 dp converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new CommonItemDecoration(0, AppUtil.dip2px(mContext, 10)));
    }

}
