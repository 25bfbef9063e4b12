/*
 * Shows the user's points as a header fragment above a paged list of point detail items fetched
 * from the server. The header fragment is picked by the stored user_type value and attached in
 * initData, which then links the app bar offset to whether pull-to-refresh is enabled. Every
 * onResume calls onRefresh, which asks that header fragment to reload its total and then resets
 * and reloads the detail list. Paging state (mList, mPageIndex, mPageSize) comes from the base
 * class, and both request callbacks clear the refresh and loading flags before anything else.
 */
package com.sytavel.score;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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
import com.sytavel.http.bean.request.MyScoreDetailsReq;
import com.sytavel.http.bean.response.MyScoreDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.score.adapter.MyScoreDetailsAdapter;
import com.sytavel.score.fragment.CompanyMyScoreFragment;
import com.sytavel.score.fragment.PersonalMyScoreFragment;
import com.sytavel.score.fragment.StaffMyScoreFragment;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

/**
 * 我的积分详情
 */
public class MyScoreActivity extends BaseRecyclerViewActivity<MyScoreDetailsResp.Item> {

    /**
     * Its vertical offset decides whether the swipe refresh layout may start a refresh.
     */
    private AppBarLayout mAppBarLayout;
    /**
     * Only the fragment matching the stored user_type is created, so the other two fields stay
     * null.
     */
    private CompanyMyScoreFragment mCompanyMyScoreFragment;
    private PersonalMyScoreFragment mPersonalMyScoreFragment;
    private StaffMyScoreFragment mStaffMyScoreFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_score;
    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        // The adapter is bound to the base class's mList, so the base paging code and this adapter
        // share one list.
        return new MyScoreDetailsAdapter(mContext, mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new CommonItemDecoration(0, 1);
    }

    @Override
    protected void httpRequest() {
        // The base paging hook goes to the same detail request as refresh and load-more.
        httpGetIntegralDetailList();
    }

    @Override
    public void onRefresh() {
        //顶部信息刷新
        switch (SPUtils.get("user_type")) {
            //企业
            case "2":
                mCompanyMyScoreFragment.httpGetIntegralTotal();
                break;
            //员工
            case "3":
                mStaffMyScoreFragment.httpGetIntegralTotal();
                break;
            //个人
            case "1":
                mPersonalMyScoreFragment.httpGetIntegralTotal();
                break;
        }

        //下拉刷新底部明细
        srl.setRefreshing(true);
        // The reset runs before the request, and the request reads mPageIndex when it is built, so
        // whatever the reset changes in the base paging state applies to this request.
        resetList();
        httpGetIntegralDetailList();
    }

    @Override
    public void onLoadMore() {
        // The loading flag set here is cleared again in both onSuccess and onFail.
        mRecyclerViewOnScrollListener.setLoading(true);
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
        // dealScrollConflict later registers a listener on this view, so the lookup must happen
        // before initData.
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
            public void onClick(View v) {
                startActivity(new Intent(mContext, ScoreRuleActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Header fragment first, then the scroll listener, which needs mAppBarLayout from
        // initView.
        initFragments();
        dealScrollConflict();
    }

    private void initFragments() {
        switch (SPUtils.get("user_type")) {
            //企业
            case "2":
                mCompanyMyScoreFragment = new CompanyMyScoreFragment();
                fillFragment(mCompanyMyScoreFragment);
                break;
            //员工
            case "3":
                mStaffMyScoreFragment = new StaffMyScoreFragment();
                fillFragment(mStaffMyScoreFragment);
                break;
            //个人
            case "1":
                mPersonalMyScoreFragment = new PersonalMyScoreFragment();
                fillFragment(mPersonalMyScoreFragment);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here reloads the header total and the first list page every time the activity
        // returns to the front, including the first time it is shown.
        onRefresh();
    }

    //添加Fragment
    private void fillFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // An already added fragment is not replaced again; it is only shown.
        if (fragment != null && !fragment.isAdded()) {
            transaction.replace(R.id.fl_container, fragment);
        }
        transaction.show(fragment);
        // Committing while allowing state loss means a commit after the activity state is saved
        // does not throw; the change may then be lost.
        transaction.commitAllowingStateLoss();
    }

    private void dealScrollConflict() {
        //解决下拉刷新与AppBarLayout上下滑动露出顶部内容冲突
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded; any negative value, such as
                // -40 after a partial collapse, disables refresh so a downward drag expands the
                // bar before it can start a refresh.
                if (verticalOffset >= 0) {
                    srl.setEnabled(true);
                } else {
                    srl.setEnabled(false);
                }
            }
        });
    }

    private void httpGetIntegralDetailList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        MyScoreDetailsReq req = new MyScoreDetailsReq();
        // The customer id comes from the stored preferences, and the page index and size come from
        // the base class at the moment of the call.
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);

        service.getIntegralDetailList(req).enqueue(new MyCallback<Result<MyScoreDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyScoreDetailsResp> response) {
                // Flags are cleared before the null check so the spinner and loading state end
                // even when the body is empty.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                if (response == null || response.getData() == null)
                    return;
                // The inner item list goes to the base class, which does the page bookkeeping.
                onHttpRequestListSuccess(response.getData().getData());
            }

            @Override
            protected void onFail(String code, int source) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                // The failure code string itself is shown as the toast text.
                ToastUtils.show(mContext, code);
            }
        });
    }
}
