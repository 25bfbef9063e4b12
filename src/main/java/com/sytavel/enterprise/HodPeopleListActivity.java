/*
 * Lists the people enrolled for the item whose id comes in the launching intent's "id" extra,
 * loading one page at a time. initData reads the id and fetches the first page, and httpRequest
 * repeats the same call for refreshes and further pages. Each request sends the id with mPageIndex
 * and mPageSize as strings. onHttpGetHodPeopleSuccess merges each page into mList, advances
 * mPageIndex only when a page had rows, and turns off load-more once a page comes back short or
 * empty.
 */
package com.sytavel.enterprise;

import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseListViewActivity;
import com.sytavel.enterprise.adapter.HodPeopleListAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.EnrollPeopleReq;
import com.sytavel.http.bean.response.EnrollPeopleResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：HodPeopleListActivity
 * 功能：报名人员
 */
public class HodPeopleListActivity extends BaseListViewActivity {

    /**
     * Handed to the adapter in initList, so changing it and calling notifyDataSetChanged updates
     * the rows.
     */
    private List<EnrollPeopleResp.Item> mList = new ArrayList<>();
    private HodPeopleListAdapter mAdapter;
    private String mHodId;
    /**
     * Shown only when the first page comes back empty.
     */
    private View vEmpty;

    @Override
    protected void initTitle() {
        tvTitle.setText("报名人员");
    }

    @Override
    protected void initView() {
        super.initView();
        vEmpty = findViewById(R.id.v_empty);
    }

    @Override
    protected void initData() {
        super.initData();
        // Read once; a missing extra leaves the id null and it is sent as is.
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
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        EnrollPeopleReq req = new EnrollPeopleReq();
        req.setId(mHodId);
        req.setPageIndex(mPageIndex+"");
        req.setPageSize(mPageSize+"");
        requestService.getEnrollById(req).enqueue(new MyCallback<Result<EnrollPeopleResp>>(mContext) {
            @Override
            protected void onSuccess(Result<EnrollPeopleResp> result) {
                if (result == null || result.getData() == null){
                    // The spinner is stopped even when the payload is missing, so the refresh
                    // indicator never hangs.
                    srl.setRefreshing(false);
                    return;
                }
                onHttpGetHodPeopleSuccess(result.getData());
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext,message);
                srl.setRefreshing(false);
            }
        });
    }

    private void onHttpGetHodPeopleSuccess(EnrollPeopleResp resp){
        srl.setRefreshing(false);
        hideAllListBottomView();
        final List<EnrollPeopleResp.Item> data = resp.getData();
        // Page index 0 means a first load or refresh, so the list is replaced rather than
        // appended.
        if (mPageIndex == 0){
            if (data == null || data.isEmpty()){
                mList.clear();
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
                // Load-more is switched off, the "no more" footer is shown with false, and the
                // empty view appears.
                vEmpty.setVisibility(View.VISIBLE);
            }else {
                vEmpty.setVisibility(View.GONE);
                // The index moves on only after rows arrive. With page size 10, a first page of 10
                // sets it to 1 and keeps load-more; a page of 4 also sets it to 1 but ends
                // loading.
                mPageIndex++;
                mList.clear();
                mList.addAll(data);
                mAdapter.notifyDataSetChanged();
                // The list was just cleared, so its size equals this page's size.
                if (mList.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        }else {
            if (data == null || data.isEmpty()){
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            }else {
                mPageIndex++;
                mList.addAll(data);
                mAdapter.notifyDataSetChanged();
                if (data.size() < mPageSize){
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        }
        // Also refreshes the view after the empty first-page branch, which clears the list without
        // notifying.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_hod_staff_list;
    }
}
