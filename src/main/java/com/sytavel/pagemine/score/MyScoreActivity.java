/*
 * Shows the user's points: a header fragment chosen by the stored user_type shows the total, and
 * the recycler list below pages through point detail records. Pull-to-refresh and every resume
 * reload both parts. onRefresh asks the header fragment to refetch its total, resets the list and
 * requests the detail list, while onLoadMore requests the next page. Every detail request is
 * stamped from mRequestSeq, so only the newest reply updates the list. Pull-to-refresh is enabled
 * only while the app bar is fully expanded.
 */
package com.sytavel.pagemine.score;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.BaseRecyclerViewActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyScoreDetailsReq;
import com.sytavel.http.bean.response.MyScoreDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.score.adapter.MyScoreDetailsAdapter;
import com.sytavel.pagemine.score.fragment.CompanyMyScoreFragment;
import com.sytavel.pagemine.score.fragment.PersonalMyScoreFragment;
import com.sytavel.pagemine.score.fragment.StaffMyScoreFragment;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

/**
 * 我的积分
 */
public class MyScoreActivity extends BaseRecyclerViewActivity<MyScoreDetailsResp.Item> {

    private AppBarLayout mAppBarLayout;
    private CompanyMyScoreFragment mCompanyMyScoreFragment;
    private PersonalMyScoreFragment mPersonalMyScoreFragment;
    private StaffMyScoreFragment mStaffMyScoreFragment;
    /**
     * Each detail request takes the next value, and its callback acts only if no newer request has
     * started since. Example: a load-more sent as 3 is still pending when a pull sends 4; the
     * reply for 3 is dropped, and only reply 4 updates the list and the loading indicators.
     */
    private int mRequestSeq;

    @Override
    protected MyBaseRvAdapter getAdapter() {
        return new MyScoreDetailsAdapter(mContext, mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new CommonItemDecoration(0, 1);
    }

    @Override
    protected void httpRequest() {
        httpGetIntegralDetailList();
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh() {
        // 当前 item 的 fragment 刷新处理
        switch (SPUtils.get("user_type").toString()) {
            // Only the fragment created in initFragments is non-null. Both switches test the same
            // user_type values, and any other value refreshes no header.
            case "1":
                mPersonalMyScoreFragment.httpGetIntegralTotal();
                break;
            case "2":
                mCompanyMyScoreFragment.httpGetIntegralTotal();
                break;
            case "3":
                mStaffMyScoreFragment.httpGetIntegralTotal();
                break;
        }

        // The spinner is turned on here because onResume calls this method too, not only the pull
        // gesture. The list is reset before the detail request is built.
        srl.setRefreshing(true);
        resetList();
        httpGetIntegralDetailList();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // The scroll listener is marked busy before the request goes out; the newest request's
        // callback clears it on success or failure.
        mRecyclerViewOnScrollListener.setLoading(true);
        // 显示 底部加载更多
        mAdapter.getLoadMoreViewHolder().showLoading();
        httpGetIntegralDetailList();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected void initView() {
        super.initView();
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我的积分");
        tvRight.setText("积分规则");
        tvRight.setTextColor(getResources().getColor(R.color.blue1494ff));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(mContext, ScoreRuleActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        initFragments();
        dealScrollConflict();
    }

    private void initFragments() {
        switch (SPUtils.get("user_type").toString()) {
            case "1":
                mPersonalMyScoreFragment = new PersonalMyScoreFragment();
                fillFragment(mPersonalMyScoreFragment);
                break;
            case "2":
                mCompanyMyScoreFragment = new CompanyMyScoreFragment();
                fillFragment(mCompanyMyScoreFragment);
                break;
            case "3":
                mStaffMyScoreFragment = new StaffMyScoreFragment();
                fillFragment(mStaffMyScoreFragment);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the rules page or any other screen refetches
        // the total and reloads the detail list.
        onRefresh();
    }

    private void fillFragment(Fragment mFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // A fragment already added is only shown; otherwise it replaces whatever fl_container
        // holds. commitAllowingStateLoss lets the transaction go through after the activity's
        // state is saved instead of throwing.
        if (mFragment != null && !mFragment.isAdded()) {
            ft.replace(R.id.fl_container, mFragment);
        }
        ft.show(mFragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * 处理 srl 下拉刷新与 子控件的上下滑动冲突
     */
    private void dealScrollConflict() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports 0 when fully expanded and negative offsets as it collapses,
                // so the pull gesture works only at the top; otherwise the drag scrolls the
                // header.
                if (verticalOffset >= 0) {
                    srl.setEnabled(true);
                } else {
                    srl.setEnabled(false);
                }
            }
        });
    }

    // http
    private void httpGetIntegralDetailList() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);

        MyScoreDetailsReq request = new MyScoreDetailsReq();
        request.setCustomerUserId(SPUtils.get("park_user_id"));
        request.setPageIndex(mPageIndex);
        request.setPageSize(mPageSize);
        final int seq = ++mRequestSeq;

        requestService.getIntegralDetailList(request).enqueue(new MyCallback<Result<MyScoreDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyScoreDetailsResp> resp) {
                if (seq != mRequestSeq) {
                    return;
                }
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);

                // A reply with no body has already stopped both loading indicators, and it leaves
                // the list unchanged.
                if (resp == null || resp.getData() == null) {
                    return;
                }
                onHttpRequestListSuccess(resp.getData().getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                if (seq != mRequestSeq) {
                    return;
                }
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                // Only a failed later page touches the load-more footer; a failed first load just
                // stops the spinner and shows the error toast.
                if (mPageIndex > 0) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_score;
    }
}
