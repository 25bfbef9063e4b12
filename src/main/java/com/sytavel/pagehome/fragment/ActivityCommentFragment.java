/*
 * Shows the paged comment list for one activity, named by the "activityId" argument, and lets the
 * user post a comment. initData loads the first page; a pull to refresh, a posted comment or the
 * "event_refresh_activity_comment_list" bus message reset to page 0 and reload, while scrolling
 * near the end loads the next page through RecyclerViewOnScrollListener. mPageIndex, mList and the
 * scroll listener are shared state: onHttpRequestListSuccess advances the page, fills the list,
 * and detaches the scroll listener once a short or empty page shows there is no more data.
 * mRequestGeneration lets a refresh drop replies to requests sent before it.
 */
package com.sytavel.pagehome.fragment;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AddHodCommentReq;
import com.sytavel.http.bean.request.HodCommentReq;
import com.sytavel.http.bean.response.HodCommentResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.listener.RecyclerViewOnScrollListener;
import com.sytavel.pagehome.adapter.HodCommentAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityCommentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerViewOnScrollListener.OnLoadMoreListener, View.OnClickListener {

    protected SwipeRefreshLayout srl;
    protected RecyclerView mRecyclerView;
    protected HodCommentAdapter mAdapter;
    protected RecyclerViewOnScrollListener mRecyclerViewOnScrollListener;
    /**
     * The adapter holds this same instance, so it is cleared and filled in place, never replaced.
     */
    private List<com.sytavel.http.bean.response.HodCommentResp.Item> mList = new ArrayList<>();
    protected View vEmpty;
    private String mActivityId;
    /**
     * Raised by each onRefresh; a reply carrying an older captured value is dropped.
     */
    private int mRequestGeneration;
    private EditText etComments;
    private TextView tvPublishComment;

    @Override
    protected int getContentView() {
        return R.layout.fragment_hod_comment;
    }

    @Override
    protected void initView(View view) {
        srl = (SwipeRefreshLayout) view.findViewById(R.id.srl);
        srl.setColorSchemeResources(mRefreshColor);
        srl.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        vEmpty = view.findViewById(R.id.v_empty);
        etComments = (EditText) view.findViewById(R.id.et_comments);
        tvPublishComment = (TextView) view.findViewById(R.id.tv_publish_comment);
    }

    @Override
    protected void initData() {
        // Needs an arguments bundle from whoever creates the fragment; without one getArguments
        // returns null and this line throws.
        mActivityId = getArguments().getString("activityId");
        tvPublishComment.setOnClickListener(this);
        initRecyclerView();
        // setRefreshing only shows the spinner and does not call onRefresh, so the first page is
        // requested directly below.
        srl.setRefreshing(true);
        httpGetHodCommentReplayList();
    }

    private void initRecyclerView() {
        mAdapter = new HodCommentAdapter(getContext(), mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new CommonItemDecoration(AppUtils.dp2px
                (getContext(), 10), AppUtils.dp2px(getContext(), 10)));
        mRecyclerViewOnScrollListener = new RecyclerViewOnScrollListener(this, srl);
        mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    @Override
    public void onLoadMore() {
        // Marked as loading before the request is sent; both callbacks clear the flag when a
        // current reply arrives.
        mRecyclerViewOnScrollListener.setLoading(true);
        mAdapter.getLoadMoreViewHolder().showLoading();
        httpGetHodCommentReplayList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish_comment:
                // Trimming means text of only spaces counts as empty and is rejected with a toast.
                if (etComments.getText().toString().trim().length() == 0) {
                    ToastUtils.show(getContext(), "评论不允许为空");
                } else {
                    httpAddHodComment();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        srl.setRefreshing(true);
        // Raised before the reset so a page request still pending from before cannot later clear
        // or append to the reloaded list.
        mRequestGeneration++;
        resetList();
        httpGetHodCommentReplayList();
    }

    protected void resetList() {
        // Page 0 makes the next reply replace the list. The listener is removed and added back so
        // it is attached again after an end-of-data detach, without being added twice.
        mPageIndex = 0;
        mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
        mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    private void httpGetHodCommentReplayList() {
        // Captured when the request is sent and compared in the callbacks against the field's
        // value at reply time.
        final int generation = mRequestGeneration;
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        HodCommentReq req = new HodCommentReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setActivityId(mActivityId);
        service.getHodCommentReplayList(req).enqueue(new MyCallback<Result<HodCommentResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<HodCommentResp> resp) {
                // A stale reply returns before touching the spinner or the loading flag, which now
                // belong to the newer request.
                if (generation != mRequestGeneration) {
                    return;
                }
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                if (resp != null && resp.getData() != null) {
                    onHttpRequestListSuccess(resp.getData().getData());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                if (generation != mRequestGeneration) {
                    return;
                }
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

    protected void onHttpRequestListSuccess(List<com.sytavel.http.bean.response.HodCommentResp.Item> dataList) {
        srl.setRefreshing(false);
        // Page 0 is a first load or a refresh, so old rows are cleared and the adapter told at
        // once, before the new rows are added.
        if (mPageIndex == 0) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            if (dataList != null && !dataList.isEmpty()) {
                vEmpty.setVisibility(View.GONE);
                // The index advances only for a non-empty page, so an empty or failed reply leaves
                // the next request on the same page.
                mPageIndex++;
                mList.addAll(dataList);
                // With a page size of 10, a reply of 7 items shows the no-more footer and stops
                // scroll loading; a reply of exactly 10 keeps loading, and if the next page is
                // empty the later-page branch ends it.
                if (dataList.size() < mPageSize) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
                } else {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            } else {
                // An empty first page shows the empty view instead of a no-more footer, and scroll
                // loading is stopped.
                mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
                vEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            if (dataList != null && !dataList.isEmpty()) {
                mPageIndex++;
                mList.addAll(dataList);
                if (dataList.size() < mPageSize) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
                } else {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            } else {
                // An empty later page means the previous full page was the last one.
                mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
            }
        }
        // One final notify covers every branch, including the rows just added.
        mAdapter.notifyDataSetChanged();
    }

    private void httpAddHodComment() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        AddHodCommentReq req = new AddHodCommentReq();
        req.setActivityId(mActivityId);
        // Sends the same trimmed text that onClick checked for being empty.
        req.setContent(etComments.getText().toString().trim());
        req.setCreatorId(SPUtils.get("park_user_id"));
        service.addHodComment(req).enqueue(new MyCallback<Result<Void>>(getContext()) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                // The box is cleared before onRefresh reloads from page 0, which brings the new
                // comment into the list.
                etComments.setText(null);
                onRefresh();
                ToastUtils.show(getContext(), "评论成功");
                //隐藏键盘
                ((InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow
                        (etComments.getWindowToken(), 0);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String message) {
        // Only this exact string reloads the comments; other bus messages are ignored.
        if ("event_refresh_activity_comment_list".equals(message)) {
            onRefresh();
        }
    }
}
