/*
 * Shows a company's page: a collapsing header with the company's name and logo, and two tabs
 * backed by fragments. Both fragments receive the company id taken from the "id" intent extra.
 * initData styles the header, builds the tabs, wires the listeners and only then requests the
 * company details. The reply sets the title and logo and chooses between the collect button and
 * the collected badge. Tapping collect sends a "company" collection request and switches to the
 * badge on success. onEventMainThread rewrites the second tab's title with a job count taken from
 * a CompanyRecruCount event.
 */
package com.sytavel.humanresources.jobseeker;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompanyDetailsReq;
import com.sytavel.http.bean.request.HrCollectReq;
import com.sytavel.http.bean.response.CompanyDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.jobseeker.fragment.CompanyMainFragment;
import com.sytavel.humanresources.jobseeker.fragment.RecruitingFragment;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司主页
 */

public class CompanyMainActivity extends BaseActivity implements View.OnClickListener {

    private MyFragmentPagerAdapter mAdapter;
    private CollapsingToolbarLayout ctl;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Holds exactly two titles. Index 0 never changes; index 1 is rewritten by onEventMainThread.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private Fragment mCompanyMainFragment;
    private Fragment mRecruitingFragment;
    /**
     * Read from the intent in initData before initPagerTab, which copies it into the fragments'
     * arguments. Reordering those calls would hand the fragments a null id.
     */
    private String mCompanyId;
    private Toolbar toolbar;
    private ImageView ivIcon;
    private TextView tvCollect;
    private RelativeLayout rlCollected;

    @Override
    protected int getContentView() {
        return R.layout.activity_company_main;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        ctl = (CollapsingToolbarLayout) findViewById(R.id.ctl);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvCollect = (TextView) findViewById(R.id.tv_collect);
        rlCollected = (RelativeLayout) findViewById(R.id.rl_collected);
    }

    @Override
    protected void initData() {
        mCompanyId = getIntent().getStringExtra("id");
        ctl.setCollapsedTitleTextColor(Color.WHITE);
        ctl.setCollapsedTitleTextAppearance(R.style.TitleTextSize);
        ctl.setExpandedTitleTextAppearance(R.style.TitleTextSize);
        ctl.setExpandedTitleColor(getResources().getColor(R.color.text333));
        // Sets the expanded title's bottom margin to 28 dp, converted to pixels for this screen's
        // density.
        ctl.setExpandedTitleMarginBottom(AppUtils.dp2px(this, 28.0f));
        toolbar.setNavigationIcon(R.drawable.icon_back_white);
        initPagerTab();
        initListener();
        httpGetCompanyDetails();
    }

    private void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCollect.setOnClickListener(this);
        rlCollected.setOnClickListener(this);

    }

    private void initPagerTab() {
        mCompanyMainFragment = new CompanyMainFragment();
        mRecruitingFragment = new RecruitingFragment();
        // One Bundle instance is given to both fragments, so each sees the same "id" value.
        Bundle bundle = new Bundle();
        bundle.putString("id", mCompanyId);
        mCompanyMainFragment.setArguments(bundle);
        mRecruitingFragment.setArguments(bundle);
        mFragmentList.add(mCompanyMainFragment);
        mFragmentList.add(mRecruitingFragment);

        mTitleList.add("公司主页");
        mTitleList.add("招聘职位");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(1)));

        mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
                mTitleList, mFragmentList);
        mViewPager.setAdapter(mAdapter);
        // Links tab selection and page swipes, so tapping a tab moves the pager and swiping moves
        // the tab indicator.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
    }

    /**
     * 获取公司详情
     */
    private void httpGetCompanyDetails() {
        RequestService requesetService = RetrofitFactory.getInstance().create(RequestService.class);
        CompanyDetailsReq req = new CompanyDetailsReq();
        req.setCompanyId(mCompanyId);
        req.setLoginId(SPUtils.get("customer_user_id"));
        requesetService.getCompanyDetails(req).enqueue(new MyCallback<Result<CompanyDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<CompanyDetailsResp> result) {
                // A null result or null data is ignored. Otherwise the data goes to
                // onHttpGetCompanyDetailsSuccess.
                if (result == null || result.getData() == null) {
                    return;
                }
                onHttpGetCompanyDetailsSuccess(result.getData());
            }

            @Override
            protected void onFail(String message, int type) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    private void onHttpGetCompanyDetailsSuccess(CompanyDetailsResp resp) {
        // Without a company object the header keeps its initial state and the collect controls are
        // left untouched.
        if (resp.getCompany() == null) {
            return;
        }
        ctl.setTitle(resp.getCompany().getName());
        ImageUtils.displayImage(resp.getCompany().getLogo(), ivIcon, ImageUtils.getDefaultCompanyLogo());
        // Only the exact string "0" counts as not yet collected and shows the collect button. Any
        // other value, including null, shows the collected badge.
        if ("0".equals(resp.getCompany().getHasCollect())) {
            rlCollected.setVisibility(View.GONE);
            tvCollect.setVisibility(View.VISIBLE);
        } else {
            rlCollected.setVisibility(View.VISIBLE);
            tvCollect.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(CompanyRecruCount event) {
        if (event == null) {
            return;
        }
        // Removing index 1 and then appending puts the new title back at index 1, because the list
        // holds two entries. Example: count "150" parses to 150 > 99, giving "招聘职位(99+)"; count
        // "7" gives "招聘职位(7)". parseInt throws on text that is not a number.
        mTitleList.remove(1);
        if (Integer.parseInt(event.getCount()) > 99) {
            mTitleList.add("招聘职位(99+)");
        } else {
            mTitleList.add("招聘职位(" + event.getCount() + ")");
        }
        // The tab is removed at position 1 and a new one is appended, so it ends up in the same
        // place with the new text.
        mTabLayout.removeTabAt(1);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(1)));
    }


    /**
     * hr-我的-收藏-职位／公司
     */
    private void httpHrCollect(String collectId) {
        RequestService requesetService = RetrofitFactory.getInstance().create(RequestService.class);
        HrCollectReq req = new HrCollectReq();
        // Park id and login id come from SPUtils. The type "company" marks the collected id as a
        // company, not a job.
        req.setParkId(SPUtils.get("park_id"));
        req.setLoginId(SPUtils.get("customer_user_id"));
        req.setCollectId(collectId);
        req.setType("company");
        requesetService.saveCollection(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                // Success only swaps the button for the badge; no message is shown.
                rlCollected.setVisibility(View.VISIBLE);
                tvCollect.setVisibility(View.GONE);
            }

            @Override
            protected void onFail(String message, int type) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_collect:
                httpHrCollect(mCompanyId);
                break;
        }
    }
}
