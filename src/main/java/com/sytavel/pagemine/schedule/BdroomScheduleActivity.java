/*
 * Shows the meeting-room booking list as five fragment pages in a ViewPager, with a TabLayout that
 * switches between them. initView reads the optional "type" extra and finds both widgets; initData
 * then builds the pages, so initView must run first or the widgets are still null. A "type" value
 * equal to the second tab's title opens that tab at start. Later, two event-bus strings move the
 * pager to the first or the last page.
 */
package com.sytavel.pagemine.schedule;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pagemine.schedule.fragment.bdroom.AllFragment;
import com.sytavel.pagemine.schedule.fragment.bdroom.CancelFragment;
import com.sytavel.pagemine.schedule.fragment.bdroom.FinishedFragment;
import com.sytavel.pagemine.schedule.fragment.bdroom.NoPayFragment;
import com.sytavel.pagemine.schedule.fragment.bdroom.UnderWayFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会议室预定
 */
public class BdroomScheduleActivity extends BaseActivity {

    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    private Fragment mAllFragment;
    private Fragment mNoPayFragment;
    private Fragment mUnderWayFragment;
    private Fragment mFinishedFragment;
    private Fragment mCancelFragment;

    private String mType;

    @Override
    protected void initView() {
        // When the extra is missing this is null, and the pager stays on page 0.
        mType = getIntent().getStringExtra("type");
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("会议室预定");
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    /**
     * Fragments and titles are added in matching order, so title i labels page i. The page indexes
     * 1 and 4 used in this class depend on this order.
     */
    private void initPagerTab() {

        mAllFragment = new AllFragment();
        mNoPayFragment = new NoPayFragment();
        mUnderWayFragment = new UnderWayFragment();
        mFinishedFragment = new FinishedFragment();
        mCancelFragment = new CancelFragment();

        mFragmentList.add(mAllFragment);
        mFragmentList.add(mNoPayFragment);
        mFragmentList.add(mUnderWayFragment);
        mFragmentList.add(mFinishedFragment);
        mFragmentList.add(mCancelFragment);

        mTitleList.add("全部");
        mTitleList.add("待付款");
        mTitleList.add("进行中");
        mTitleList.add("已完成");
        mTitleList.add("已取消");

        // Fixed mode gives all five tabs an equal share of the width, with no scrolling.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);

        // Only an exact match with the second title selects page 1; any other value, or null,
        // leaves the first page selected.
        if ("待付款".equals(mType)) {
            mViewPager.setCurrentItem(1);
        }

    }

    /**
     * Runs on the main thread, so the pager can be changed directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(String message) {
        // Each check is independent: the pay event returns to page 0 (all bookings), the cancel
        // event jumps to page 4 (the cancelled fragment), and any other string is ignored.
        if (TextUtils.equals(message, "event_pay_to_order_activity")) {
            mViewPager.setCurrentItem(0);
        }
        if (TextUtils.equals(message, "event_change_to_order_cancel")) {
            mViewPager.setCurrentItem(4);
        }
    }

    @Override
    protected int getContentView() {
        // This layout has to provide the ids vp and tabs; if either is missing, findViewById
        // returns null and initPagerTab fails with a NullPointerException.
        return R.layout.activity_common_list_white_title;
    }
}
