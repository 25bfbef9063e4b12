/*
 * Shows the user's crowdsourcing orders on three swipeable pages: all orders, orders applied for
 * and orders published. Each page is its own fragment, linked to a fixed tab strip. initView finds
 * the pager and tabs, and initData builds the fragments and titles, hands them to the adapter, and
 * binds the tabs to the pager. Order matters: tab i shows fragment i, so the two lists must be
 * filled in the same sequence.
 */
package com.sytavel.crowdsourcing.activity.order;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.crowdsourcing.fragment.order.AllFragment;
import com.sytavel.crowdsourcing.fragment.order.MyApplyFragment;
import com.sytavel.crowdsourcing.fragment.order.MyPublishFragment;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCrowdsOrderActivity extends BaseActivity {
    /**
     * Parallel lists read by position: 0 is all, 1 is applied and 2 is published.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    private Fragment mAllFragment;
    private Fragment mMyApplyFragment;
    private Fragment mMyPublishFragment;

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我的众包订单");
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    private void initPagerTab() {
        mAllFragment = new AllFragment();
        mMyApplyFragment = new MyApplyFragment();
        mMyPublishFragment = new MyPublishFragment();

        mFragmentList.add(mAllFragment);
        mFragmentList.add(mMyApplyFragment);
        mFragmentList.add(mMyPublishFragment);

        mTitleList.add("全部");
        mTitleList.add("我申请的");
        mTitleList.add("我发布的");

        // With fixed mode the three tabs share the width equally and do not scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        // Binds tabs and pages so that swiping and tapping stay in step.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_crowds_order;
    }
}
