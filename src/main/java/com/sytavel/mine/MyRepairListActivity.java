/*
 * Lists the current person's repair reports in pages, using the same request, paging and adapter
 * as the other repair list but opening RepairOrderDetailsActivity on tap. initList attaches the
 * adapter to mList and calls onRefresh. httpRequest fetches page mPageIndex of size mPageSize with
 * the person and park ids stored in SPUtils. onHttpSuccess then refills or extends mList and turns
 * off load-more when a page comes back short or empty.
 */
package com.sytavel.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sytavel.R;
import com.sytavel.base.BaseListViewActivity;
import com.sytavel.enterprise.RepairOrderDetailsActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.MyWorkUnitServiceResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.adapter.MyRepairListAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyRepairListActivity extends BaseListViewActivity implements AdapterView.OnItemClickListener {

    private View vEmpty;

    /**
     * Only cleared and appended to, never reassigned, and the same instance is handed to the
     * adapter in initList.
     */
    private List<MyWorkUnitServiceResp.Item> mList = new ArrayList<>();

    private MyRepairListAdapter mMyRepairListAdapter;

    @Override
    protected void initTitle() {
        tvTitle.setText("我的报事报修");
    }

    @Override
    protected void initView() {
        super.initView();
        vEmpty = findViewById(R.id.v_empty);
    }

    @Override
    protected void initList() {
        mMyRepairListAdapter = new MyRepairListAdapter(this, mList);
        lv.setAdapter(mMyRepairListAdapter);
        lv.setOnItemClickListener(this);
        onRefresh();
    }

    @Override
    protected void httpRequest() {
        //人物ID	人id
        //园区ID	园区id

        String personId = SPUtils.get("person_id");
        String parkId = SPUtils.get("park_id");

        RetrofitFactory.getInstance().create(RequestService.class)
                .getMyWorkUnitServices(personId, parkId, mPageIndex, mPageSize)
                .enqueue(new MyCallback<Result<MyWorkUnitServiceResp>>(this) {
                    @Override
                    protected void onSuccess(Result<MyWorkUnitServiceResp> result) {
                        // With a null Result, onHttpSuccess never runs, so the refresh indicator
                        // and list are not updated here.
                        if (result == null) return;
                        onHttpSuccess(result.getData());
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        ToastUtils.show(mContext, message);
                    }
                });
    }

    /**
     * Example, if mPageSize were 10: 10 items on page 0 fill mList and set mPageIndex to 1; 3
     * items on the next call are appended, mPageIndex becomes 2, the no-more footer shows and
     * load-more is detached.
     */
    private void onHttpSuccess(MyWorkUnitServiceResp resp) {
        srl.setRefreshing(false);
        hideAllListBottomView();


        List<MyWorkUnitServiceResp.Item> data = resp.getData();
        // Page 0 is the only case that clears mList first, which keeps a refresh from duplicating
        // rows.
        if (mPageIndex == 0) {
            if (data != null && !data.isEmpty()) {
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.clear();
                mList.addAll(data);
                if (data.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            } else {
                // With no items on page 0, stale rows go, vEmpty shows and mPageIndex stays 0, so
                // a later request starts from the first page again.
                mList.clear();
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
                vEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            if (data != null && !data.isEmpty()) {
                mPageIndex++;
                mList.addAll(data);
                if (data.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            } else {
                // An empty page after the first means the last full page was the end; mPageIndex
                // is left as is.
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            }
        }

        // Runs after every branch so the adapter reflects replacement, appending or clearing.
        mMyRepairListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position at or beyond mList.size() has no item, so it returns before mList.get could
        // throw.
        if (position >= mList.size()) {
            return;
        }
        Intent intent = new Intent(mContext, RepairOrderDetailsActivity.class);
        intent.putExtra("id", mList.get(position).getId());
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_repair_list;
    }
}
