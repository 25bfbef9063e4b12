/*
 * Lists decoration applications page by page, filtered by the owner name stored under
 * "person_name" and the park id stored under "park_id". initData runs the base setup and then
 * onRefresh to start the first load. httpRequest sends the inherited page index and page size.
 * Each reply, success or failure, stops the refresh spinner and resets the scroll listener's
 * loading flag, and successful data goes to onHttpRequestListSuccess.
 */
package com.sytavel.decorate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseRecyclerViewActivity;
import com.sytavel.decorate.adapter.DecorateApplyAdapter;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.DecorateApplyListResp;
import com.sytavel.http.bean.response.DecorationApplyListReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class DecorateApplyListActivity extends BaseRecyclerViewActivity<DecorateApplyListResp.DataBean> {
    @Override
    protected void initTitle() {
        tvTitle.setText("装修申请");
    }

    @Override
    protected void initData() {
        // Base initialization runs before onRefresh starts the first request.
        super.initData();
        onRefresh();
    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        return new DecorateApplyAdapter(mContext, mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Passes the same 10dp spacing, converted to pixels, as all three CommonItemDecoration
        // arguments.
        return new CommonItemDecoration(AppUtils.dp2px(mContext, 10), AppUtils.dp2px(mContext, 10), AppUtils.dp2px(mContext, 10));
    }

    @Override
    protected void httpRequest() {
        httpGetDecorationApplyList();
    }


    private void httpGetDecorationApplyList() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        // Owner name and park id are read fresh on every request, so a changed stored value
        // applies from the next page or refresh.
        String ownerName = SPUtils.get("person_name");
        DecorationApplyListReq req = new DecorationApplyListReq();
        req.setOwnerName(ownerName);
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setParkId(SPUtils.get("park_id"));
        requestService.getDecorationApplyList(req).enqueue(new MyCallback<Result<DecorateApplyListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DecorateApplyListResp> result) {
                srl.setRefreshing(false);
                // Resetting the loading flag on every reply lets the scroll listener trigger the
                // next page request.
                mRecyclerViewOnScrollListener.setLoading(false);
                // A missing body ends here after the spinner and loading flag are already reset,
                // leaving the list unchanged.
                if (result == null || result.getData() == null) {
                    return;
                }
                onHttpRequestListSuccess(result.getData().getData());

            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                // The server message is shown as a toast before deciding about the empty view.
                ToastUtils.show(mContext, msg);
                // On failure the empty view is shown only when no items are displayed.
                if (mList.isEmpty()) {
                    vEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.decorate_apply_list_activity;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

}
