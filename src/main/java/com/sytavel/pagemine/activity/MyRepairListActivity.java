/*
 * Shows the user's reported repair orders as a paged list with swipe refresh, and opens the repair
 * detail screen when a row is tapped. initList wires the adapter and click handling, then starts
 * the first load. Each httpRequest asks for the page at mPageIndex for the stored person and park.
 * onHttpSuccess then replaces or appends rows, moves the index forward, and shuts off load-more
 * when the server returns fewer rows than a full page.
 */
package com.sytavel.pagemine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sytavel.R;
import com.sytavel.base.BaseListViewActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.MyWorkUnitServiceResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.adapter.MyRepairListAdapter;
import com.sytavel.pagemine.enterprise.RepairOrderDetailsActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyRepairListActivity extends BaseListViewActivity implements AdapterView.OnItemClickListener {

    private View vEmpty;
    /**
     * Same list instance the adapter reads. Rows are cleared or appended here and then announced
     * with notifyDataSetChanged.
     */
    private List<MyWorkUnitServiceResp.Item> mList = new ArrayList<>();
    private MyRepairListAdapter mMyRepairListAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_repair_list;
    }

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
        // Loading begins only after the adapter is set, so onHttpSuccess can always notify it.
        onRefresh();
    }

    @Override
    protected void httpRequest() {
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .getMyWorkUnitServices(SPUtils.get("person_id"), SPUtils.get("park_id"), mPageIndex, mPageSize)
                .enqueue(new MyCallback<Result<MyWorkUnitServiceResp>>(this) {
                    @Override
                    protected void onSuccess(Result<MyWorkUnitServiceResp> resp) {
                        if (resp == null) {
                            return;
                        }
                        onHttpSuccess(resp.getData());
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        srl.setRefreshing(false);
                        hideAllListBottomView();
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    private void onHttpSuccess(MyWorkUnitServiceResp resp) {
        srl.setRefreshing(false);
        hideAllListBottomView();
        List<MyWorkUnitServiceResp.Item> list = resp.getData();
        // An index of 0 marks the first page: mList is replaced rather than extended.
        if (mPageIndex == 0) {
            if (list == null || list.isEmpty()) {
                mList.clear();
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
                // No rows on the first page means nothing to show: old rows are cleared, the empty
                // view appears, and load-more is removed.
                vEmpty.setVisibility(View.VISIBLE);
            } else {
                vEmpty.setVisibility(View.GONE);
                // Advancing only on a non-empty page keeps mPageIndex pointing at the next page
                // still to request.
                mPageIndex++;
                mList.clear();
                mList.addAll(list);
                // Fewer rows than mPageSize means the end. For example, with mPageSize 20, a page
                // of 12 rows shows the no-more footer and stops load-more, while a full 20 leaves
                // it on.
                if (list.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        } else {
            // An empty follow-up page stops load-more and keeps the rows already loaded.
            if (list == null || list.isEmpty()) {
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                mPageIndex++;
                mList.addAll(list);
                if (list.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        }
        mMyRepairListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks at positions beyond the loaded rows, such as any footer, are ignored so the list
        // lookup stays in range.
        if (position >= mList.size()) {
            return;
        }
        Intent intent = new Intent(mContext, RepairOrderDetailsActivity.class);
        intent.putExtra("id", mList.get(position).getId());
        mContext.startActivity(intent);
    }
}
