/*
 * Shows the score rules as a paged list loaded 20 items at a time. Each request sends only the
 * page index and the page size. The response items go to an overridden list handler that advances
 * the page index and sets the no-more-data footer, the empty view, and whether the scroll listener
 * stays attached.
 */
package com.sytavel.pagemine.score;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.BaseRecyclerViewActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ScoreRuleListReq;
import com.sytavel.http.bean.response.ScoreRuleListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.score.adapter.ScoreRuleAdapter;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import java.util.List;

import retrofit2.Call;

/**
 * 积分规则界面
 */
public class ScoreRuleActivity extends BaseRecyclerViewActivity<ScoreRuleListResp.Item> {


    @Override
    protected int getContentView() {
        return R.layout.activity_score_rule;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("积分规则");
    }

    /**
     * Declaring the field here hides the inherited mPageSize, so the value 20 applies to code in
     * this class: the request size and the short-page checks in onHttpRequestListSuccess.
     */
    protected int mPageSize = 20;

    @Override
    protected MyBaseRvAdapter getAdapter() {
        return new ScoreRuleAdapter(mContext, mList);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new CommonItemDecoration(0, 0);
    }

    @Override
    protected void initData() {
        super.initData();
        srl.setRefreshing(true);
        httpGetIntegralRuleList();
    }

    @Override
    protected void httpRequest() {
        httpGetIntegralRuleList();
    }

    /**
     * 获取积分规则列表
     */
    private void httpGetIntegralRuleList() {
        // Only the paging fields are sent, with no user id or date filter.
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        ScoreRuleListReq req = new ScoreRuleListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        Call<Result<ScoreRuleListResp>> call = service.getIntegralRuleList(req);
        call.enqueue(new MyCallback<Result<ScoreRuleListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ScoreRuleListResp> resp) {
                // Both outcomes stop the spinner and clear the scroll listener's loading flag. A
                // null response or null data leaves the list as it was.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                if(resp != null && resp.getData() != null){
                    onHttpRequestListSuccess(resp.getData().getData());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    protected void onHttpRequestListSuccess(List dataList) {
        srl.setRefreshing(false);
        // Page 0 means a first load or a refresh, so the old items are cleared first. An empty
        // first page shows the empty view and detaches the scroll listener, so no further pages
        // are requested.
        if (mPageIndex == 0) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            if (dataList == null || dataList.isEmpty()) {
                mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
                vEmpty.setVisibility(View.VISIBLE);
            } else {
                vEmpty.setVisibility(View.GONE);
                // The index advances only when items arrive, so a failed page keeps the same index
                // for the next attempt. A page shorter than mPageSize counts as the last one. With
                // 15 of 20 items, the index becomes 1, the footer shows no more data and the
                // scroll listener is removed. With exactly 20 items, the listener stays attached
                // and page 1 can load.
                mPageIndex++;
                mList.addAll(dataList);
                if (dataList.size() < mPageSize) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
                } else {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            }
        } else {
            // On a later page an empty result marks the end, which covers the case where the
            // previous page was exactly full.
            if (dataList == null || dataList.isEmpty()) {
                mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
            } else {
                mPageIndex++;
                mList.addAll(dataList);
                if (dataList.size() < mPageSize) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
                } else {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            }
        }
        // A single full notify covers both the cleared list and the appended items.
        mAdapter.notifyDataSetChanged();
    }


}
