/*
 * Shows a paged list of refund records for the id passed in the intent extra "id", relying on the
 * refresh, paging and empty-view members of BaseRecyclerViewActivity. The base class gets its
 * layout, adapter, divider and layout manager from the hooks here. httpRequest fetches one page
 * using mPageIndex and mPageSize and hands the records back through onHttpRequestListSuccess.
 */
package com.sytavel.pagemine.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.BaseRecyclerViewActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.RefundRecordResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.adapter.RefundRecordAdapter;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

/**
 * @des 退还历史
 */
public class RefundRecordActivity extends BaseRecyclerViewActivity<RefundRecordResp.DataBean> {

    private String mId;

    @Override
    protected int getContentView() {
        return R.layout.activity_refund_record;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("退还历史");
        vTitleDivider.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // mId is read before onRefresh so the first fetch carries it. If the intent lacks the
        // extra, getStringExtra returns null.
        mId = getIntent().getStringExtra("id");
        onRefresh();
    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        // The adapter shares mList with the base class rather than holding a separate list.
        return new RefundRecordAdapter(mContext, mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new CommonItemDecoration(0, 0);
    }

    @Override
    protected void httpRequest() {
        RetrofitFactory.getInstance(this).create(RequestService.class)
                .getRefundRecord(mId, mPageIndex, mPageSize)
                .enqueue(new MyCallback<Result<RefundRecordResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<RefundRecordResp> resp) {
                        // The refresh indicator stops on every outcome, before the null checks
                        // run.
                        srl.setRefreshing(false);
                        if (resp == null || resp.getData() == null) {
                            // A null result or a null payload is reported as a null page, leaving
                            // the base class to decide how an empty page is shown.
                            onHttpRequestListSuccess(null);
                            return;
                        }
                        RefundRecordResp refundRecordResp = resp.getData();
                        onHttpRequestListSuccess(refundRecordResp.getData());
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // On failure the empty view is hidden, and onHttpRequestListSuccess is not
                        // called, so the current list is not updated.
                        srl.setRefreshing(false);
                        vEmpty.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }


}
