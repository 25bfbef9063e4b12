/*
 * Gives the order management screen five tabs (all, waiting to ship, shipped, cancelled and
 * finished), each backed by its own fragment in a view pager that is linked to a fixed-mode tab
 * bar.
 */
package com.sytavel.pageservice.elecbusiness;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pageservice.elecbusiness.fragment.ordermgt.AllFragment;
import com.sytavel.pageservice.elecbusiness.fragment.ordermgt.AlreadySendOrderFragment;
import com.sytavel.pageservice.elecbusiness.fragment.ordermgt.CanceledOrderFragment;
import com.sytavel.pageservice.elecbusiness.fragment.ordermgt.FinishedOrderFragment;
import com.sytavel.pageservice.elecbusiness.fragment.ordermgt.WaitSendOrderFragment;

import java.util.ArrayList;
import java.util.List;

// 订单管理
public class OrderMgtActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Kept parallel to mTitleList: the fragment at index i appears under the title at index i,
     * which is why the adds below follow the same order as the titles.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private Fragment mAllFragment;
    private Fragment mWaitSendOrderFragment;
    private Fragment mAlreadySendOrderFragment;
    private Fragment mCanceledOrderFragment;
    private Fragment mFinishedOrderFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_mgt;
    }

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

        // Fixed mode is set before the pager is attached, so all five tabs share the bar's width
        // and none of them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        // Linking the pager keeps tab taps and swipes in step and builds the tabs from the
        // adapter's titles. setTabsFromPagerAdapter then rebuilds them from that same adapter.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }
}
