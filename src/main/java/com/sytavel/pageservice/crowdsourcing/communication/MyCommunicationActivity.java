/*
 * Hosts the user's docked demands as six tabbed fragments in a ViewPager: all, applying,
 * communicating, developing, finished and refused. initData builds the fragments and their tab
 * titles in two parallel lists and hands both to MyFragmentPagerAdapter. It then ties the
 * TabLayout to the pager so that each tab title selects its page.
 */
package com.sytavel.pageservice.crowdsourcing.communication;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pageservice.crowdsourcing.fragment.myabutting.AbuttingFragment;
import com.sytavel.pageservice.crowdsourcing.fragment.myabutting.AllFragment;
import com.sytavel.pageservice.crowdsourcing.fragment.myabutting.ApplyingFragment;
import com.sytavel.pageservice.crowdsourcing.fragment.myabutting.DevelopingFragment;
import com.sytavel.pageservice.crowdsourcing.fragment.myabutting.FinishedFragment;
import com.sytavel.pageservice.crowdsourcing.fragment.myabutting.RefusedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我对接的需求
 */

public class MyCommunicationActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private Fragment mAllFragment;
    private Fragment mApplyingFragment;
    private Fragment mAbuttingFragment;
    private Fragment mDevelopingFragment;
    private Fragment mFinishedFragment;
    private Fragment mRefusedFragment;
    private ViewPager mViewPager;
    /**
     * Parallel to mFragmentList: the title at index i labels the fragment at index i, so both
     * lists must be extended in the same order.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我对接的需求");
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    /**
     * Appends to the lists rather than replacing them, so it must run only once per activity; a
     * second call would give twelve pages.
     */
    void initPagerTab() {
        mAllFragment = new AllFragment();
        mApplyingFragment = new ApplyingFragment();
        mAbuttingFragment = new AbuttingFragment();
        mDevelopingFragment = new DevelopingFragment();
        mFinishedFragment = new FinishedFragment();
        mRefusedFragment = new RefusedFragment();




        mFragmentList.add(mAllFragment);
        mFragmentList.add(mApplyingFragment);
        mFragmentList.add(mAbuttingFragment);
        mFragmentList.add(mDevelopingFragment);
        mFragmentList.add(mFinishedFragment);
        mFragmentList.add(mRefusedFragment);

        mTitleList.add("全部");
        mTitleList.add("申请中");
        mTitleList.add("对接中");
        mTitleList.add("开发中");
        mTitleList.add("已完成");
        mTitleList.add("已拒绝");

        // Scrollable mode lets all six titles keep their natural width instead of being squeezed
        // to fit the screen.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        // The tab layout is bound to the pager after the adapter is set, so the tabs take their
        // count and titles from that adapter.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_crowdsourcing_my_apply;
    }

}
