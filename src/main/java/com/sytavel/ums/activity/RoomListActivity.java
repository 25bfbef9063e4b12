/*
 * Shows the rooms of one floor so the user can pick one. initData reads the building, unit and
 * floor ids and the floor name from the launching intent. It then builds the RecyclerView and
 * adapter and makes one request for the room list. A successful response replaces the list
 * contents and refreshes the adapter; a failure shows a toast with the server message.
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
import com.sytavel.ums.adapter.RoomListAdapter2;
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

public class RoomListActivity extends BaseWrapActivity {

    private RecyclerView recyclerView;
    private RoomListAdapter2 mAdapter;
    private List<DecManagerModel> mList = new ArrayList<>();
    /**
     * The page index stays 0 and the page size is 1000, so a single call fetches the first 1000
     * rooms at most.
     */
    private int mPageIndex = 0;
    private final int mPageSize = 1000;
    private TextView mTxtName;
    private String mFloorName;
    private String mUnitId;
    private String mFloorId;
    private String mBuildingId;

    @Override
    protected void initTitle() {
        tvTitle.setText("选择房间");
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mTxtName = (TextView) findViewById(R.id.id_room_txt);
    }

    @Override
    protected void initData() {
        mUnitId = getIntent().getStringExtra("unitId");
        mFloorId = getIntent().getStringExtra("floorId");
        mBuildingId = getIntent().getStringExtra("buildingId");
        mFloorName = getIntent().getStringExtra("floorName");
        // Without a floor name, the label keeps its layout text.
        if (!StringUtils.isEmpty(mFloorName)) {
            mTxtName.setText(mFloorName);
        }
        // The adapter has to exist before the request is sent, because onSuccess calls mAdapter.
        initRecyclerView();
        httpGetBuildingList();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Calls getRoom with the token from SPUtils, the building, unit and floor ids from the intent,
     * page index 0 and size 1000, plus the "true" flag.
     */
    private void httpGetBuildingList() {
        final Map<String, String> params = new HashMap<>();
        params.put("token", "xxx");
        params.put("parkId", "xxx");
        params.put("ems", "true");
        Call<Result<List<DecManagerModel>>> call = RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .getRoom(
                        SPUtils.get("token"),
                        mBuildingId,
                        mUnitId,
                        mFloorId, String.valueOf(mPageIndex),
                        String.valueOf(mPageSize),
                        "true"
                );
        call.enqueue(new MyCallback<Result<List<DecManagerModel>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<DecManagerModel>> resp) {
                // mList is refilled in place rather than reassigned, because it is the instance
                // handed to RoomListAdapter2 at construction.
                List<DecManagerModel> dataList = resp.getData();
                mList.clear();
                mList.addAll(dataList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.showLong(mContext, "获取房间失败," + msg);
            }

            @Override
            public void onTokenOut() {

            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new RoomListAdapter2(this, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The spacing is 10 dp, converted to pixels for this device's density.
        recyclerView.addItemDecoration(new CommonItemDecoration(
                0,
                AppUtil.dip2px(mContext, 10)
        ));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_room_list;
    }
}
