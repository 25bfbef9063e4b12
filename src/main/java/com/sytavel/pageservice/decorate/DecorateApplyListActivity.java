/*
 * Lists decoration applications page by page, filtered by the owner name and park id stored in
 * SPUtils. It builds on BaseRecyclerViewActivity, which supplies mList, mPageIndex, mPageSize,
 * srl, vEmpty and the scroll listener. initData calls onRefresh after the base setup. httpRequest
 * routes into httpGetDecorationApplyList, which sends the stored name, park id and paging values.
 * Both callback paths clear the refresh spinner and the scroll listener's loading flag before
 * handling the data or the error.
 */
package com.sytavel.pageservice.decorate;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.BaseRecyclerViewActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.DecorateApplyListResp;
import com.sytavel.http.bean.response.DecorationApplyListReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.decorate.adapter.DecorateApplyAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

public class DecorateApplyListActivity extends BaseRecyclerViewActivity<DecorateApplyListResp.DataBean> {


    @Override
    protected void initTitle() {
        tvTitle.setText("装修申请");
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after super.initData, so whatever the base class prepares there is in place before
        // the first request.
        onRefresh();
    }


    @Override
    protected MyBaseRvAdapter getAdapter() {
        return new DecorateApplyAdapter(mContext, mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Each of the three spacing values is 10dp converted to pixels, so the gaps scale with
        // screen density.
        return new CommonItemDecoration(AppUtils.dp2px(mContext, 10), AppUtils.dp2px(mContext, 10), AppUtils.dp2px(mContext, 10));
    }

    @Override
    protected void httpRequest() {
        httpGetDecorationApplyList();
    }

    private void httpGetDecorationApplyList() {

        RequestService requestService = RetrofitFactory.getInstance(DecorateApplyListActivity.this).create(RequestService.class);
        // The stored name and park id are read again on every request, so changed values apply
        // from the next page or refresh.
        String name = SPUtils.get("person_name");
        DecorationApplyListReq req = new DecorationApplyListReq();
        req.setOwnerName(name);
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setParkId(SPUtils.get("park_id"));
        requestService.getDecorationApplyList(req).enqueue(new MyCallback<Result<DecorateApplyListResp>>(mContext) {

            @Override
            protected void onSuccess(Result<DecorateApplyListResp> result) {
                srl.setRefreshing(false);
                // The loading flag is reset on success as well as failure, so a finished request
                // never leaves it set.
                mRecyclerViewOnScrollListener.setLoading(false);
                if (result != null) {
                    DecorateApplyListResp data = result.getData();
                    if (data != null) {
                        // A null result or null payload skips this call and leaves mList as it
                        // was.
                        onHttpRequestListSuccess(data.getData());
                    }
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ToastUtils.show(mContext, msg);
                // A failure shows the empty view only when no items are listed.
                if (mList.isEmpty()) {
                    vEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected int getContentView() {
        return R.layout.decorate_apply_list_activity;
    }
}
