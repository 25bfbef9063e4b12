/*
 * Shows one company's page: a collapsing header with the company's name and logo, two tabs over a
 * ViewPager, and a button to add the company to the user's collection. initData reads the company
 * id from the intent, builds both fragments with that id, then requests the details. The reply
 * sets the title and logo and decides which of the two collect views is visible. onEventMainThread
 * relabels the second tab with a job count. A tap on tv_collect sends a save-collection request,
 * which switches the views to the collected state on success.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompanyDetailsReq;
import com.sytavel.http.bean.request.HrCollectReq;
import com.sytavel.http.bean.response.CompanyDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.jobseeker.fragment.CompanyMainFragment;
import com.sytavel.pageservice.humanresources.jobseeker.fragment.RecruitingFragment;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyMainActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager mViewPager;
    private MyFragmentPagerAdapter mAdapter;
    private TabLayout mTabLayout;
    /**
     * Runs parallel to mFragmentList: index 0 is the company page and index 1 is the recruiting
     * list. onEventMainThread relies on the title at index 1 being the recruiting one.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    private String mCompanyId;

    private ImageView ivIcon;
    private Fragment mCompanyMainFragment;
    private Fragment mRecruitingFragment;
    private CollapsingToolbarLayout ctl;
    private Toolbar toolbar;
    private TextView tvCollect;
    private RelativeLayout rlCollected;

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
        // Must be read before initPagerTab, which copies it into the fragments' arguments, and
        // before httpGetCompanyDetails and any collect tap use it.
        mCompanyId = getIntent().getStringExtra("id");
        // Styles the collapsing title: white when collapsed over the toolbar and text333 when
        // expanded. The expanded title is lifted 28dp off the bottom, converted to pixels for the
        // device.
        ctl.setCollapsedTitleTextColor(Color.WHITE);
        ctl.setCollapsedTitleTextAppearance(R.style.TitleTextSize);
        ctl.setExpandedTitleTextAppearance(R.style.TitleTextSize);
        ctl.setExpandedTitleColor(getResources().getColor(R.color.text333));
        ctl.setExpandedTitleMarginBottom(AppUtils.dp2px(this, 28.0F));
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
        //创建Fragment对象
        mCompanyMainFragment = new CompanyMainFragment();
        mRecruitingFragment = new RecruitingFragment();
        // One Bundle serves as the arguments for both fragments, so both read the same company id
        // under the key id.
        Bundle bundle = new Bundle();
        bundle.putString("id", mCompanyId);

        mCompanyMainFragment.setArguments(bundle);
        mRecruitingFragment.setArguments(bundle);

        //添加Fragment对象到集合
        mFragmentList.add(mCompanyMainFragment);
        mFragmentList.add(mRecruitingFragment);

        //添加标题到集合
        mTitleList.add("公司主页");
        mTitleList.add("招聘职位");

        //设置TabLayout的模式
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        //为TabLayout添加Tab名称
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(1)));

        mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(mAdapter);//给ViewPager设置适配器
        mTabLayout.setupWithViewPager(mViewPager);//将TabLayout和ViewPager关联起来。
        mTabLayout.setTabsFromPagerAdapter(mAdapter);//给Tabs设置适配器
    }

    private void httpGetCompanyDetails() {
        RequestService api = RetrofitFactory.getInstance(this).create(RequestService.class);
        CompanyDetailsReq param = new CompanyDetailsReq();
        param.setCompanyId(mCompanyId);
        param.setLoginId(SPUtils.get("park_user_id"));
        api.getCompanyDetails(param).enqueue(new MyCallback<Result<CompanyDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<CompanyDetailsResp> resp) {
                // A null result or null data is ignored. Otherwise the data is handed on as is.
                if (resp == null || resp.getData() == null) return;
                onHttpGetCompanyDetailsSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Nothing changes when the company block is missing. A hasCollect of "0" shows the collect
     * button. Any other value, including null, shows the collected layout instead, so exactly one
     * of the two views is visible.
     */
    private void onHttpGetCompanyDetailsSuccess(CompanyDetailsResp resp) {
        if (resp.getCompany() != null) {
            ctl.setTitle(resp.getCompany().getName());

            ImageUtils.displayImage(resp.getCompany().getLogo(), ivIcon, ImageUtils.getDefaultCompanyLogo());

            if ("0".equals(resp.getCompany().getHasCollect())) {
                rlCollected.setVisibility(View.GONE);
                tvCollect.setVisibility(View.VISIBLE);
            } else {
                rlCollected.setVisibility(View.VISIBLE);
                tvCollect.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Rebuilds the second tab's label from the recruiting count; a null event is ignored. The old
     * title is removed and the new one appended, which puts it back at index 1 because the list
     * holds two titles. The tab is likewise removed and re-added as the last of two. Counts above
     * 99 are capped: "150" gives 招聘职位(99+), while "8" gives 招聘职位(8).
     */
    public void onEventMainThread(CompanyRecruCount companyRecruCount) {
        if (companyRecruCount == null) return;

        mTitleList.remove(1);
        if(Integer.parseInt(companyRecruCount.getCount()) > 99) {
            mTitleList.add("招聘职位(99+)");
        } else {
            mTitleList.add("招聘职位(" + companyRecruCount.getCount() + ")");
        }
        mTabLayout.removeTabAt(1);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(1)));
    }

    /**
     * Saves the company as a collection entry of type company for the stored park and user. The
     * views are switched only on success, without asking the server for fresh details. A failure
     * leaves the views unchanged and shows the message as a toast.
     */
    private void httpHrCollect(String id) {
        RequestService api = RetrofitFactory.getInstance(this).create(RequestService.class);
        HrCollectReq param = new HrCollectReq();
        param.setParkId(SPUtils.get("park_id"));
        param.setLoginId(SPUtils.get("park_user_id"));
        param.setCollectId(id);
        param.setType("company");
        api.saveCollection(param).enqueue(new MyCallback<Result<Void>>(mContext) {

            @Override
            protected void onSuccess(Result<Void> resp) {
                rlCollected.setVisibility(View.VISIBLE);
                tvCollect.setVisibility(View.GONE);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_collect:
                //点击收藏公司
                httpHrCollect(mCompanyId);
                break;
        }
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_company_main;
    }
}
