/*
 * Shows a two-tab "my messages" screen with a delivery-info page and a job-invite page.
 * initPagerTab pairs each page with its tab title by list position and binds them through a pager
 * adapter to a ViewPager linked with a fixed-mode TabLayout.
 */
package com.sytavel.humanresources.jobseeker;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;
import com.sytavel.humanresources.jobseeker.fragment.JobsInviteFragment;
import com.sytavel.humanresources.jobseeker.fragment.MailingInfoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息Page
 */
public class HrMyMsgActivity extends BaseActivity {

    TabLayout mTabLayout;
    ViewPager mViewPager;
    List<String> mTitleList = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();
    Fragment mMailingInfoFragment;
    Fragment mJobsInviteFragment;

    @Override
    protected void initView() {
        // initPagerTab uses both views, so these lookups must run before initData.
        mViewPager = findViewById(R.id.vp);
        mTabLayout = findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我的消息");
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    void initPagerTab() {
        mMailingInfoFragment = new MailingInfoFragment();
        mJobsInviteFragment = new JobsInviteFragment();

        // Order here sets the page order and must match the title order below; each call appends,
        // so the lists grow if this runs again.
        mFragmentList.add(mMailingInfoFragment);
        mFragmentList.add(mJobsInviteFragment);

        mTitleList.add("投递信息");
        mTitleList.add("职位邀请");

        //设置TabLayout模式
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        //给ViewPager设置适配器
        mViewPager.setAdapter(fragmentPagerAdapter);
        //将TabLayout和ViewPager关联起来。
        mTabLayout.setupWithViewPager(mViewPager);
        //给Tabs设置适配器
        mTabLayout.setTabsFromPagerAdapter(fragmentPagerAdapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_hr_my_msg;
    }
}
