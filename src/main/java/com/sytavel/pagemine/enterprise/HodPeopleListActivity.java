/*
 * Lists the people enrolled for the item whose id arrives in the "id" intent extra, a page at a
 * time, through getEnrollById. The class keeps its own list and adapter and does its own paging in
 * onHttpGetHodPeopleSuccess. That method replaces the list on page zero, appends on later pages,
 * and shows vEmpty when the first page is empty.
 */
package com.sytavel.pagemine.enterprise;

import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseListViewActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.EnrollPeopleReq;
import com.sytavel.http.bean.response.EnrollPeopleResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.enterprise.adapter.HodPeopleListAdapter;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HodPeopleListActivity extends BaseListViewActivity {
    private HodPeopleListAdapter mAdapter;
    private List<EnrollPeopleResp.Item> mList = new ArrayList<>();
    private String mHodId;
    private View vEmpty;

    @Override
    protected void initTitle() {
        tvTitle.setText("报名人员");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_hod_staff_list;
    }

    @Override
    protected void initView() {
        super.initView();
        vEmpty = findViewById(R.id.v_empty);
    }

    @Override
    protected void initData() {
        super.initData();
        // Read once at start and reused for every page request.
        mHodId = getIntent().getStringExtra("id");
        httpGetHodPeople();
    }

    @Override
    protected void initList() {
        mAdapter = new HodPeopleListAdapter(mContext, mList);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected void httpRequest() {
        httpGetHodPeople();
    }

    private void httpGetHodPeople() {
        RequestService rs = RetrofitFactory.getInstance(this)
                .create(RequestService.class);
        EnrollPeopleReq req = new EnrollPeopleReq();
        req.setId(mHodId);
        // The request takes the page index and size as strings.
        req.setPageIndex(mPageIndex + "");
        req.setPageSize(mPageSize + "");
        rs.getEnrollById(req).enqueue(new MyCallback<Result<EnrollPeopleResp>>(mContext) {
            @Override
            protected void onSuccess(Result<EnrollPeopleResp> resp) {
                if (resp == null) {
                    return;
                }
                onHttpGetHodPeopleSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
                srl.setRefreshing(false);
            }
        });
    }

    /**
     * mPageIndex counts the pages loaded and rises only when a page brings items. If mPageSize is
     * 10 and the first page returns 7 items, the list holds those 7, mPageIndex becomes 1, "no
     * more data" is shown and load-more is switched off.
     */
    private void onHttpGetHodPeopleSuccess(EnrollPeopleResp resp) {
        srl.setRefreshing(false);
        hideAllListBottomView();

        List<EnrollPeopleResp.Item> items = resp == null ? null : resp.getData();
        if (mPageIndex == 0) {
            if (items != null && !items.isEmpty()) {
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.clear();
                mList.addAll(items);
                mAdapter.notifyDataSetChanged();
                // On the first page mList holds exactly the returned items, so a short page means
                // no further pages.
                if (mList.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            } else {
                // An empty first page clears the list, shows the empty view and stops load-more
                // without the "no more data" footer.
                mList.clear();
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
                vEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            if (items != null && !items.isEmpty()) {
                mPageIndex++;
                mList.addAll(items);
                mAdapter.notifyDataSetChanged();
                if (items.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            } else {
                // An empty later page ends paging and keeps the items already shown.
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
