/*
 * Lists the current user's point-allocation records page by page. BaseRecyclerViewFragment
 * provides the list, adapter, paging fields, swipe-refresh view and scroll listener; this class
 * supplies the layout, adapter, decoration and layout manager and the request that fills one page.
 * initData turns on the spinner and loads the first page, and the httpRequest hook repeats the
 * same request for whatever mPageIndex holds at that moment. Each response, good or bad, stops the
 * spinner and clears the scroll listener's loading flag.
 */
package com.sytavel.pagemine.score.fragment.allot;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.BaseRecyclerViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ScoreAllotListReq;
import com.sytavel.http.bean.response.ScoreAllotListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.score.adapter.allot.AllotRecordAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

public class AllotRecordFragment extends BaseRecyclerViewFragment {

    @Override
    protected int getContentView() {
        return R.layout.fragment_allot_record;
    }

    @Override
    protected void initData() {
        // Base initialisation runs before the spinner is turned on and the first page is
        // requested.
        super.initData();
        srl.setRefreshing(true);
        httpGetIntegralAssign();
    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        // The adapter wraps the base class's mList, so rows appended by onHttpRequestListSuccess
        // are the ones it draws.
        return new AllotRecordAdapter(getContext(), mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new CommonItemDecoration(0, 0);
    }

    @Override
    protected void httpRequest() {
        // Reuses the page request, so refresh and paging differ only in the mPageIndex value the
        // base class has set.
        httpGetIntegralAssign();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /** 分配记录列表 */
    private void httpGetIntegralAssign() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        ScoreAllotListReq scoreAllotListReq = new ScoreAllotListReq();
        // Page number and size are read at call time from the base class's paging fields.
        scoreAllotListReq.setCustomerUserId(SPUtils.get("park_user_id"));
        scoreAllotListReq.setPageIndex(mPageIndex);
        scoreAllotListReq.setPageSize(mPageSize);
        requestService.getIntegralAssign(scoreAllotListReq).enqueue(new MyCallback<Result<ScoreAllotListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<ScoreAllotListResp> result) {
                // Both flags are cleared before the null check so a response without data still
                // ends the loading state.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                if (result != null && result.getData() != null) {
                    // The outer getData unwraps the Result, the inner one takes the page's item
                    // list.
                    onHttpRequestListSuccess(result.getData().getData());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // Failure also ends the refresh and loading state so another pull or scroll can
                // start a new request.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ToastUtils.show(AllotRecordFragment.this.getContext(), msg);
            }
        });
    }
}
