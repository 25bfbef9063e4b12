/*
 * Builds a six-tab screen of advertising-slot orders, with one fragment per order state. Titles
 * and fragments sit in two parallel lists whose positions must match. initView finds the pager and
 * tab strip, and initData fills both lists and hands them to MyFragmentPagerAdapter. The tab strip
 * is then tied to the pager, so tapping a tab and swiping a page stay in step.
 */
package com.sytavel.pagemine.merchant;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pagemine.merchant.fragment.adv.AllFragment;
import com.sytavel.pagemine.merchant.fragment.adv.CancelFragment;
import com.sytavel.pagemine.merchant.fragment.adv.FinishedFragment;
import com.sytavel.pagemine.merchant.fragment.adv.NoPayFragment;
import com.sytavel.pagemine.merchant.fragment.adv.NoRefundFragment;
import com.sytavel.pagemine.merchant.fragment.adv.UnderWayFragment;

import java.util.ArrayList;
import java.util.List;

public class AdvMerchantActivity extends BaseActivity {

    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    /**
     * Index i of this list labels the fragment at index i of mFragmentList, so a new tab must be
     * added to both lists at the same position.
     */
    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Each fragment is kept in its own field as well as in mFragmentList, so it can be reached by
     * name after the pager is built.
     */
    private Fragment mAllFragment;      //全部
    private Fragment mNoPayFragment;    //待付款
    private Fragment mUnderWayFragment; //进行中
    private Fragment mFinishedFragment; //已完成
    private Fragment mNoRefundFragment; //待退款
    private Fragment mCancelFragment;   //已取消

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp);
        mTabLayout = findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("广告位订单管理");
    }

    @Override
    protected void initData() {
        initPagerTab();


    }

    /**
     * Needs the views found in initView, and both lists must be filled before the adapter is
     * created from them.
     */
    private void initPagerTab() {
        mAllFragment = new AllFragment();//全部
        mNoPayFragment = new NoPayFragment();//待付款
        mUnderWayFragment = new UnderWayFragment();//进行中
        mFinishedFragment = new FinishedFragment();//已完成
        mNoRefundFragment = new NoRefundFragment();//待退款
        mCancelFragment = new CancelFragment();//已取消

        mFragmentList.add(mAllFragment);
        mFragmentList.add(mNoPayFragment);
        mFragmentList.add(mUnderWayFragment);
        mFragmentList.add(mFinishedFragment);
        mFragmentList.add(mNoRefundFragment);
        mFragmentList.add(mCancelFragment);

        mTitleList.add("全部");
        mTitleList.add("待付款");
        mTitleList.add("进行中");
        mTitleList.add("已完成");
        mTitleList.add("待退款");
        mTitleList.add("已取消");

        // Fixed mode gives all six tabs an equal share of the strip's width instead of a scrolling
        // row.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(pagerAdapter);
        // The tab labels come from the adapter, which was given mTitleList; the next call rebuilds
        // the tabs from the same adapter.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(pagerAdapter);
    }

    @Override
    protected int getContentView() {
        // This layout must contain the vp and tabs ids that initView looks up.
        return R.layout.activity_common_list_white_title;
    }

}
