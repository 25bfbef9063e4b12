/*
 * Recommended-jobs feed shown as a paged RecyclerView under a collapsing app bar. The base list
 * fragment supplies the SwipeRefreshLayout, the paging fields and the scroll listener. This class
 * adds a linear layout with a 1 dp divider, the JobsRvListAdapter, and httpGetJobPool.
 * httpGetJobPool sends the logged-in user id with the current page index and page size, then
 * passes the rows to onHttpRequestListSuccess. Pull-to-refresh is switched off whenever the app
 * bar is not fully expanded, so the two never compete for the same downward swipe.
 */
package com.sytavel.humanresources.jobseeker.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseRecyclerViewFragment;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.RecommendJobsReq;
import com.sytavel.http.bean.response.RecommendJobsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.adapter.JobsRvListAdapter;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class HomeFragment extends BaseRecyclerViewFragment {

    private ImageView ivBack;
    private TextView tvTitle;
    private AppBarLayout mAppBarLayout;

    @Override
    protected int getContentView() {
        return R.layout.fragment_humanres_home_personal;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        mAppBarLayout = (AppBarLayout) view.findViewById(R.id.appbar_layout);
        tvTitle.setText("人才共享");
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new CommonItemDecoration(0, AppUtils.dp2px(getContext(), 1.0F));
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        return new JobsRvListAdapter(getContext(), mList);
    }

    @Override
    protected void initData() {
        super.initData();
        // Listeners and the app bar hook are attached only after super.initData; the first page is
        // then loaded directly, and later loads come through httpRequest.
        initListener();
        dealScrollConflict();
        httpGetJobPool();
    }

    /**
     * 处理appbar和SwipeRefreshLayout的滑动冲突
     */
    private void dealScrollConflict() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative while it
                // collapses; for example, it is -120 after scrolling it up 120 px. A downward
                // swipe may start a refresh only at 0; otherwise it must first scroll the app bar
                // back open.
                if (verticalOffset >= 0) {
                    srl.setEnabled(true);
                } else {
                    srl.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void httpRequest() {
        httpGetJobPool();
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void httpGetJobPool() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        RecommendJobsReq req = new RecommendJobsReq();
        // Paging is driven by mPageIndex and mPageSize from the base class, read at the moment the
        // request is built.
        req.setLoginId(SPUtils.get("customer_user_id"));
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        service.getRecommendJobs(req).enqueue(new MyCallback<Result<RecommendJobsResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<RecommendJobsResp> result) {
                // Both flags are reset before the null check, so an empty response never leaves
                // the spinner running or the scroll listener marked as loading.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                if (result == null || result.getData() == null) {
                    return;
                }
                RecommendJobsResp data = result.getData();
                onHttpRequestListSuccess(data.getData());
            }

            @Override
            protected void onFail(String message, int code) {
                // A failure resets the same two flags as a success, then shows the callback's
                // message as a toast.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ToastUtils.show(getContext(), message);
            }
        });
    }
}
