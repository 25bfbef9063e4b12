/*
 * Lists the current customer's score allocation records in a paged, pull-to-refresh list built by
 * BaseRecyclerViewFragment. The base class asks this fragment for its adapter, layout manager,
 * divider and layout, and calls httpRequest when it needs another page. Each request sends the
 * current mPageIndex and mPageSize and hands the returned rows to onHttpRequestListSuccess.
 */
package com.sytavel.score.fragment.allot;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.BaseRecyclerViewFragment;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ScoreAllotListReq;
import com.sytavel.http.bean.response.ScoreAllotListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.score.adapter.allot.AllotRecordAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class AllotRecordFragment extends BaseRecyclerViewFragment {

    @Override
    protected void initData() {
        // super.initData runs first so that srl and the list machinery exist before the spinner is
        // shown and the first page is requested.
        super.initData();
        srl.setRefreshing(true);
        httpGetIntegralAssign();
    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        return new AllotRecordAdapter(getContext(), mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Zero spacing values for the shared decoration, so rows are drawn without extra gaps from
        // it.
        return new CommonItemDecoration(0, 0);
    }

    @Override
    protected void httpRequest() {
        httpGetIntegralAssign();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_allot_record;
    }

    private void httpGetIntegralAssign() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        ScoreAllotListReq req = new ScoreAllotListReq();
        req.setCustomerUserId(SPUtils.<String>get("customer_user_id"));
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        service.getIntegralAssign(req).enqueue(new MyCallback<Result<ScoreAllotListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<ScoreAllotListResp> result) {
                // Both callbacks stop the spinner and clear the loading flag; otherwise the scroll
                // listener would stay in its loading state and request no further pages.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                if (result != null && result.getData() != null) {
                    ScoreAllotListResp data = result.getData();
                    // The response wraps its rows in a second data field, and only that inner list
                    // goes to the base class.
                    onHttpRequestListSuccess(data.getData());
                }
            }

            @Override
            protected void onFail(String message, int code) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ToastUtils.show(getContext(), message);
            }
        });
    }
}
