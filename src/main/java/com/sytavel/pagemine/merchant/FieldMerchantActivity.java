/*
 * Shows the field order management screen as six tabs, each backed by its own order-list fragment.
 * BaseActivity hooks supply the layout, find the ViewPager and TabLayout, set the title and then
 * build the tabs. initPagerTab fills two parallel lists of fragments and titles, gives them to a
 * MyFragmentPagerAdapter and links the TabLayout to the pager. It uses the views found in
 * initView, so initView must run first.
 */
package com.sytavel.pagemine.merchant;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pagemine.merchant.fragment.field.AllFragment;
import com.sytavel.pagemine.merchant.fragment.field.CancelFragment;
import com.sytavel.pagemine.merchant.fragment.field.FinishedFragment;
import com.sytavel.pagemine.merchant.fragment.field.NoPayFragment;
import com.sytavel.pagemine.merchant.fragment.field.NoRefundFragment;
import com.sytavel.pagemine.merchant.fragment.field.UnderWayFragment;

import java.util.ArrayList;
import java.util.List;

public class FieldMerchantActivity extends BaseActivity {

    /**
     * Matched with mFragmentList by index: tab i shows fragment i under title i, so both lists
     * must keep the same length and order.
     */
    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    private List<Fragment> mFragmentList = new ArrayList<>();//页卡视图集合

    private Fragment mAllFragment;
    private Fragment mNoPayFragment;
    private Fragment mUnderWayFragment;
    private Fragment mFinishedFragment;
    private Fragment mNoRefundFragment;
    private Fragment mCancelFragment;

    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    @Override
    protected int getContentView() {
        // This layout must contain the vp and tabs ids looked up in initView.
        return R.layout.activity_common_list_white_title;
    }

    @Override
    protected void initView() {

        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);

    }

    @Override
    protected void initTitle() {
        tvTitle.setText("场地订单管理");
    }

    @Override
    protected void initData() {
        initPagerTab();

    }

    private void initPagerTab() {
        // New fragments are added to the lists on every call, so calling initPagerTab a second
        // time would append duplicate tabs; only initData calls it here.
        mAllFragment = new AllFragment ();
        mNoPayFragment = new NoPayFragment();
        mUnderWayFragment = new UnderWayFragment();
        mFinishedFragment = new FinishedFragment();
        mNoRefundFragment = new NoRefundFragment();
        mCancelFragment = new CancelFragment();

        mFragmentList.add(mAllFragment);
        mFragmentList.add(mNoPayFragment);
        mFragmentList.add(mUnderWayFragment);
        mFragmentList.add(mFinishedFragment);
        mFragmentList.add(mNoRefundFragment);
        mFragmentList.add(mCancelFragment);

        // Titles are added in the same order as the fragments: all, pending payment, in progress,
        // completed, pending refund, cancelled.
        mTitleList.add("全部");
        mTitleList.add("待付款");
        mTitleList.add("进行中");
        mTitleList.add("已完成");

        mTitleList.add("待退款");
        mTitleList.add("已取消");

        // Fixed mode divides the bar width among all six tabs instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);

        mViewPager.setAdapter(mAdapter);
        // Builds the tabs from the adapter's page titles and keeps the selected tab and the
        // current page in step.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
    }

}
