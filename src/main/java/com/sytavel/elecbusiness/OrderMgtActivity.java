/*
 * Shows the seller-side order management screen as five tabs (all, then four status filters), each
 * a fragment from the ordermgt package. Fragments and titles are added in the same order and
 * handed to a shared pager adapter, and the tab strip is linked to the pager in fixed mode so that
 * all five tabs stay on screen.
 */
package com.sytavel.elecbusiness;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.elecbusiness.fragment.ordermgt.AllFragment;
import com.sytavel.elecbusiness.fragment.ordermgt.AlreadySendOrderFragment;
import com.sytavel.elecbusiness.fragment.ordermgt.CanceledOrderFragment;
import com.sytavel.elecbusiness.fragment.ordermgt.FinishedOrderFragment;
import com.sytavel.elecbusiness.fragment.ordermgt.WaitSendOrderFragment;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 */
public class OrderMgtActivity extends BaseActivity {
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private Fragment mAllFragment;
    private Fragment mWaitSendOrderFragment;
    private Fragment mAlreadySendOrderFragment;
    private Fragment mCanceledOrderFragment;
    private Fragment mFinishedOrderFragment;

    private List<String> mTitleList = new ArrayList<>();
    /**
     * Must hold the same number of entries as mTitleList, in the same order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("订单管理");
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    void initPagerTab() {

        mAllFragment = new AllFragment();
        mWaitSendOrderFragment = new WaitSendOrderFragment();
        mAlreadySendOrderFragment = new AlreadySendOrderFragment();
        mCanceledOrderFragment = new CanceledOrderFragment();
        mFinishedOrderFragment = new FinishedOrderFragment();

        // This order sets the tab order and must match the title order below; swapping one list
        // without the other mislabels pages.
        mFragmentList.add(mAllFragment);
        mFragmentList.add(mWaitSendOrderFragment);
        mFragmentList.add(mAlreadySendOrderFragment);
        mFragmentList.add(mCanceledOrderFragment);
        mFragmentList.add(mFinishedOrderFragment);

        mTitleList.add(getString(R.string.all));
        mTitleList.add("待发货");
        mTitleList.add("已发货");
        mTitleList.add("已取消");
        mTitleList.add("已完成");

        // Fixed mode squeezes all five tabs into the strip's width instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        MyFragmentPagerAdapter adapter =
                new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Builds the tabs from the adapter's titles again, after setupWithViewPager has already
        // linked them.
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_mgt;
    }
}
