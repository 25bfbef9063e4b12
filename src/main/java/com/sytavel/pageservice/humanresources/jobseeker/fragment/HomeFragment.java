/*
 * Shows the job seeker's recommended jobs in a RecyclerView under a collapsing app bar, paged with
 * the base class's mPageIndex and mPageSize. Pull-to-refresh is enabled only while the app bar is
 * fully expanded. Every page request resets both the refresh spinner and the scroll listener's
 * loading flag, whatever the outcome.
 */
package com.sytavel.pageservice.humanresources.jobseeker.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.BaseRecyclerViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.RecommendJobsReq;
import com.sytavel.http.bean.response.RecommendJobsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.adapter.JobsRvListAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

/**
 * 求职者主页-推荐职位列表
 */
public class HomeFragment extends BaseRecyclerViewFragment {


    private ImageView ivBack;
    private TextView tvTitle;
    private AppBarLayout mAppBarLayout;

    @Override
    protected int getContentView() {
        return R.layout.fragment_humanres_home_personal;
    }

    @Override
    protected void initView(View rootView) {
        // Calls super first so the base class's list views exist before the title bar views are
        // looked up.
        super.initView(rootView);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mAppBarLayout = (AppBarLayout) rootView.findViewById(R.id.appbar_layout);
        tvTitle.setText("人才共享");
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // The decoration uses a 1dp value converted to pixels for the current screen density.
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
        // Wires the back button and the app bar listener, then loads the first page directly.
        super.initData();
        initListener();
        dealScrollConflict();
        httpGetJobPool();
    }

    /**
     * 处理下拉刷新与AppBarLayout滑动冲突：仅在头部完全展开时允许下拉刷新
     */
    private void dealScrollConflict() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative as it
                // collapses. For example, -40 after the bar has scrolled 40px up disables swipe
                // refresh, so a downward drag brings the bar back instead of starting a refresh.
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


    /**
     * 人力资源-推荐职位
     */
    private void httpGetJobPool() {
        // Each call builds a new request from the stored login id and the current page index and
        // size.
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        RecommendJobsReq req = new RecommendJobsReq();
        req.setLoginId(SPUtils.get("park_user_id"));
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        service.getRecommendJobs(req).enqueue(new MyCallback<Result<RecommendJobsResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<RecommendJobsResp> resp) {
                // The spinner and the loading flag are reset before the null check. An empty body
                // therefore does not leave either one stuck in the loading state.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                if (resp == null || resp.getData() == null) return;
                onHttpRequestListSuccess(resp.getData().getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // Failure resets the same two states before showing the server message.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

}
