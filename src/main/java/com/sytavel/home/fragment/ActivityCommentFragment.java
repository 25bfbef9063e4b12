/*
 * Shows the paged comments of one activity, whose id comes from the "activityId" argument, with
 * pull-to-refresh and load-more on scroll, and lets the user post a new comment. mPageIndex drives
 * paging: at 0 a successful response replaces the list, and each non-empty page increments it. The
 * scroll listener is detached once no more pages are expected and is reattached on refresh.
 * mRequestGeneration is captured by each list request, so responses to requests started before the
 * latest refresh are ignored.
 */
package com.sytavel.home.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.elecbusiness.adapter.RecyclerViewOnScrollListener;
import com.sytavel.home.adapter.HodCommentAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AddHodCommentReq;
import com.sytavel.http.bean.request.HodCommentReq;
import com.sytavel.http.bean.response.HodCommentResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityCommentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerViewOnScrollListener.OnLoadMoreListener, View.OnClickListener {
    private TextView tvPublishComment;
    private EditText etComments;
    private String mActivityId;
    protected SwipeRefreshLayout srl;
    protected RecyclerView mRecyclerView;
    protected RecyclerViewOnScrollListener mRecyclerViewOnScrollListener;
    protected HodCommentAdapter mAdapter;
    protected View vEmpty;
    private List<HodCommentResp.Item> mList = new ArrayList<>();
    /**
     * Incremented only in onRefresh; each list request compares its captured value with this one.
     */
    private int mRequestGeneration;

    @Override
    protected void initView(View v) {
        srl = v.findViewById(R.id.srl);
        srl.setColorSchemeResources(mRefreshColor);
        srl.setOnRefreshListener(this);
        mRecyclerView = v.findViewById(R.id.recyclerView);
        vEmpty = v.findViewById(R.id.v_empty);
        etComments = v.findViewById(R.id.et_comments);
        tvPublishComment = v.findViewById(R.id.tv_publish_comment);
    }

    @Override
    protected void initData() {
        mActivityId = getArguments().getString("activityId");
        tvPublishComment.setOnClickListener(this);
        initRecyclerView();
        // The spinner is shown before the first page request starts, and both callbacks clear it.
        srl.setRefreshing(true);
        httpGetHodCommentReplayList();
    }

    private void initRecyclerView() {
        mAdapter = new HodCommentAdapter(getContext(), mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new CommonItemDecoration(AppUtils.dp2px(getContext(), 10), AppUtils.dp2px(getContext(), 10)));
        mRecyclerViewOnScrollListener = new RecyclerViewOnScrollListener(this, srl);
        mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    @Override
    public void onLoadMore() {
        // The scroll listener is marked busy while this page loads, and both callbacks mark it
        // idle again.
        mRecyclerViewOnScrollListener.setLoading(true);
        mAdapter.getLoadMoreViewHolder().showLoading();
        httpGetHodCommentReplayList();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_publish_comment) {
            // Input that is empty or only whitespace is rejected with a toast and nothing is sent.
            if (etComments.getText().toString().trim().length() == 0) {
                ToastUtils.show(getContext(), "评论不允许为空");
            } else {
                httpAddHodComment();
            }
        }
    }

    @Override
    public void onRefresh() {
        srl.setRefreshing(true);
        // The bump must come before the new request. For example, a load-more started at
        // generation 3 is still running when refresh raises it to 4; its response sees 3 ≠ 4 and
        // is dropped, so it cannot append an old page to the restarted list.
        mRequestGeneration++;
        resetList();
        httpGetHodCommentReplayList();
    }

    protected void resetList() {
        mPageIndex = 0;
        // Removing before adding leaves exactly one listener attached, whether an earlier end of
        // data had detached it or not.
        mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
        mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    private void httpGetHodCommentReplayList() {
        // Captured per request so the callbacks can tell whether a refresh has happened since.
        final int generation = mRequestGeneration;
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        HodCommentReq req = new HodCommentReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        req.setActivityId(mActivityId);
        service.getHodCommentReplayList(req).enqueue(new MyCallback<Result<HodCommentResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<HodCommentResp> response) {
                if (generation != mRequestGeneration) {
                    return;
                }
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                // A null response still clears the loading states but leaves the list as it was.
                if (response == null || response.getData() == null) {
                    return;
                }
                onHttpRequestListSuccess(response.getData().getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                if (generation != mRequestGeneration) {
                    return;
                }
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

    /**
     * Example with a page size of 10: the first page returns 10 items, the list is replaced,
     * mPageIndex becomes 1 and paging continues. The next page returns 4 items, which are
     * appended, mPageIndex becomes 2, and the scroll listener is removed because a short page is
     * the last one.
     */
    protected void onHttpRequestListSuccess(List<HodCommentResp.Item> data) {
        srl.setRefreshing(false);
        if (mPageIndex == 0) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            // An empty first page shows the empty view and detaches load-more.
            if (data == null || data.isEmpty()) {
                mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
                vEmpty.setVisibility(View.VISIBLE);
            } else {
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.addAll(data);
                // A page shorter than mPageSize is taken as the last page.
                if (data.size() < mPageSize) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
                } else {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            }

        } else {
            // An empty later page ends paging without changing the list.
            if (data == null || data.isEmpty()) {
                mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
            } else {
                mPageIndex++;
                mList.addAll(data);
                if (data.size() < mPageSize) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
                } else {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void httpAddHodComment() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        AddHodCommentReq req = new AddHodCommentReq();
        req.setActivityId(mActivityId);
        // The same trimmed text that passed the emptiness check is sent, with the creator id read
        // from preferences.
        req.setContent(etComments.getText().toString().trim());
        req.setCreatorId(SPUtils.get("customer_user_id"));
        service.addHodComment(req).enqueue(new MyCallback<Result<Void>>(getContext()) {
            @Override
            protected void onSuccess(Result<Void> response) {
                // The input is cleared and the list is fetched again from page 0, through a new
                // generation.
                etComments.setText(null);
                onRefresh();
                ToastUtils.show(getContext(), "评论成功");
                // The keyboard is hidden using the comment field's window token.
                InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(etComments.getWindowToken(), 0);
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    @Override
    public void onEventMainThread(String event) {
        // The "event_refresh_activity_comment_list" event reloads the list the same way a
        // pull-to-refresh does.
        if ("event_refresh_activity_comment_list".equals(event)) {
            onRefresh();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_hod_comment;
    }
}
