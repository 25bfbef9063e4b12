/*
 * Shows the user's published demands in five tabs: all, bidding, docking, in development and
 * finished. initPagerTab creates one fragment per tab and pairs each with a title by index in two
 * parallel lists. Both lists go to MyFragmentPagerAdapter, which drives the ViewPager that the
 * TabLayout follows.
 */
package com.sytavel.mine.crowds;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;
import com.sytavel.mine.fragment.requirement.AllFragment;
import com.sytavel.mine.fragment.requirement.BidPendingFragment;
import com.sytavel.mine.fragment.requirement.DevPendingFragment;
import com.sytavel.mine.fragment.requirement.FinishedFragment;
import com.sytavel.mine.fragment.requirement.LinkPendingFragment;

import java.util.ArrayList;
import java.util.List;

public class MyRequirementListActivity extends BaseActivity {
    ViewPager mViewPager;
    TabLayout mTabLayout;

    /**
     * Title i labels fragment i, so both lists must keep the same length and order. Both are
     * filled once, in initPagerTab.
     */
    List<String> mTitleList = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();
    Fragment mAllFragment;
    Fragment mBidPendingFragment;
    Fragment mLinkPendingFragment;
    Fragment mDevPendingFragment;
    Fragment mFinishedFragment;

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


    void initPagerTab() {
        mAllFragment = new AllFragment();
        mBidPendingFragment = new BidPendingFragment();
        mLinkPendingFragment = new LinkPendingFragment();
        mDevPendingFragment = new DevPendingFragment();
        mFinishedFragment = new FinishedFragment();

        //fragment列表
        mFragmentList.add(mAllFragment);
        mFragmentList.add(mBidPendingFragment);
        mFragmentList.add(mLinkPendingFragment);
        mFragmentList.add(mDevPendingFragment);
        mFragmentList.add(mFinishedFragment);

        //标题列表
        mTitleList.add("全部");
        mTitleList.add("竞标中");
        mTitleList.add("对接中");
        mTitleList.add("开发中");
        mTitleList.add("已完成");
        // Fixed mode spreads the five tabs across the width instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        // Called after setAdapter so the tabs are built from the adapter's titles.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_requirement;
    }
}
