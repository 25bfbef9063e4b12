/*
 * Shows the points rules as a paged list loaded from the server in pages of 20. initData shows the
 * spinner and requests the first page, and the base class's httpRequest hook fetches later pages
 * with the same method. The overridden onHttpRequestListSuccess handles paging itself: the first
 * page replaces the list and toggles the empty view, later pages append, and a short or empty page
 * ends paging by setting the footer and removing the scroll listener.
 */
package com.sytavel.score;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseRecyclerViewActivity;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ScoreRuleListReq;
import com.sytavel.http.bean.response.ScoreRuleListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.score.adapter.ScoreRuleAdapter;
import com.sytavel.utils.ToastUtils;

import java.util.List;

/**
 * 积分规则
 */
public class ScoreRuleActivity extends BaseRecyclerViewActivity<ScoreRuleListResp.Item> {

    /**
     * This field hides the base class's mPageSize, so code in this class, including the request
     * and the short-page checks, uses 20, while base-class code reads its own field.
     */
    protected int mPageSize = 20;

    @Override
    protected int getContentView() {
        return R.layout.activity_score_rule;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("积分规则");
    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        return new ScoreRuleAdapter(mContext, mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new CommonItemDecoration(0, 0);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first page is requested directly here with the spinner shown.
        srl.setRefreshing(true);
        httpGetIntegralRuleList();
    }

    @Override
    protected void httpRequest() {
        httpGetIntegralRuleList();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    private void httpGetIntegralRuleList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        ScoreRuleListReq req = new ScoreRuleListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        service.getIntegralRuleList(req).enqueue(new MyCallback<Result<ScoreRuleListResp>>(mContext) {

            @Override
            protected void onSuccess(Result<ScoreRuleListResp> response) {
                // Flags are cleared before the null check so an empty body still ends the spinner
                // and loading state.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                if (response == null || response.getData() == null)
                    return;
                onHttpRequestListSuccess(response.getData().getData());
            }

            @Override
            protected void onFail(String code, int source) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ToastUtils.show(mContext, code);
            }
        });
    }

    @Override
    protected void onHttpRequestListSuccess(List list) {
        srl.setRefreshing(false);
        // A page index of 0 means this response is the first page and replaces whatever the list
        // held.
        if (mPageIndex == 0) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            if (list != null && !list.isEmpty()) {
                vEmpty.setVisibility(View.GONE);
                // The index advances only when rows arrive; for example, 20 rows move it from 0 to
                // 1 and leave paging open, while 7 rows also move it to 1 but mark no more data.
                mPageIndex++;
                mList.addAll(list);
                if (list.size() < mPageSize) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
                } else {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            } else {
                // An empty first page shows the empty view, removes the scroll listener so no
                // later page is requested, and passes false to the footer.
                mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
                vEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            // Later pages append; a full page of 20 keeps the scroll listener so another page can
            // load.
            if (list != null && !list.isEmpty()) {
                mPageIndex++;
                mList.addAll(list);
                if (list.size() < mPageSize) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
                } else {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            } else {
                // An empty later page means the previous page was exactly full, so paging ends
                // here.
                mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
            }
        }
        // One notify at the end covers every branch above.
        mAdapter.notifyDataSetChanged();
    }
}
