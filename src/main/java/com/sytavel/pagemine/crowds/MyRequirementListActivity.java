/*
 * Shows the user's published demands as five tabbed pages. initPagerTab builds one fragment per
 * status, pairs each with a tab label by position, and binds both lists to a ViewPager through
 * MyFragmentPagerAdapter before linking the TabLayout to that pager. initData starts this, so
 * initView must already have bound the pager and the tabs.
 */
package com.sytavel.pagemine.crowds;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pagemine.fragment.requirement.AllFragment;
import com.sytavel.pagemine.fragment.requirement.BidPendingFragment;
import com.sytavel.pagemine.fragment.requirement.DevPendingFragment;
import com.sytavel.pagemine.fragment.requirement.FinishedFragment;
import com.sytavel.pagemine.fragment.requirement.LinkPendingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发布的需求
 */
public class MyRequirementListActivity extends BaseActivity {

    ViewPager mViewPager;
    TabLayout mTabLayout;
    /**
     * Runs parallel to mFragmentList: the title at index i labels the fragment at index i, so both
     * lists must be filled in the same order.
     */
    List<String> mTitleList = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    Fragment mAllFragment, mBidPendingFragment, mLinkPendingFragment, mDevPendingFragment, mFinishedFragment;// 全部 待竞标 待对接 待开发 已完成

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
    }

    @Override
    protected void initData() {
        initPagerTab();
    }


    @Override
    protected void initTitle() {
        tvTitle.setText("我发布的需求");
    }

    /**
     * Appends to the two lists rather than replacing them, so it must run once per activity
     * instance; a second call would yield ten pages.
     */
    void initPagerTab() {
        mAllFragment = new AllFragment();
        mBidPendingFragment = new BidPendingFragment();
        mLinkPendingFragment = new LinkPendingFragment();
        mDevPendingFragment = new DevPendingFragment();
        mFinishedFragment = new FinishedFragment();

        mFragmentList.add(mAllFragment);
        mFragmentList.add(mBidPendingFragment);
        mFragmentList.add(mLinkPendingFragment);
        mFragmentList.add(mDevPendingFragment);
        mFragmentList.add(mFinishedFragment);


        mTitleList.add("全部");
        mTitleList.add("竞标中");
        mTitleList.add("对接中");
        mTitleList.add("开发中");
        mTitleList.add("已完成");

        // Fixed mode shows all five tabs at once without scrolling.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_my_requirement;
    }


}
