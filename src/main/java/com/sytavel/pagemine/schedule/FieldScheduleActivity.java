/*
 * Shows the user's field bookings as five tabs (all, awaiting payment, in progress, finished,
 * cancelled), each backed by its own fragment in a ViewPager. initView must run before initData,
 * because initPagerTab uses the ViewPager and TabLayout that initView finds. The tab titles and
 * fragments are paired by list index and handed to one adapter, which both the pager and the tabs
 * read. A main-thread event string returns the pager to the first, "all" tab.
 */
package com.sytavel.pagemine.schedule;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pagemine.schedule.fragment.field.AllFragment;
import com.sytavel.pagemine.schedule.fragment.field.CancelFragment;
import com.sytavel.pagemine.schedule.fragment.field.FinishedFragment;
import com.sytavel.pagemine.schedule.fragment.field.NoPayFragment;
import com.sytavel.pagemine.schedule.fragment.field.UnderWayFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：场地预订
 */
public class FieldScheduleActivity extends BaseActivity {

    private ViewPager mViewPager;

    private TabLayout mTabLayout;

    /**
     * Each tab's fragment is created once in initPagerTab and kept for the life of the activity.
     */
    private Fragment mAllFragment, mNoPayFragment, mUnderWayFragment, mFinishedFragment, mCancelFragment;

    /**
     * Paired with mFragmentList by index: title i labels fragment i, so both lists must be filled
     * in the same order.
     */
    private List<String> mTitleList = new ArrayList<>();//页卡标题的集合
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_common_list_white_title;
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);

    }

    @Override
    protected void initTitle() {
        tvTitle.setText("场地预定");
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    /**
     * 加载viewpager和tab
     */
    private void initPagerTab() {
        mAllFragment = new AllFragment();
        mNoPayFragment = new NoPayFragment();
        mUnderWayFragment = new UnderWayFragment();
        mFinishedFragment = new FinishedFragment();
        mCancelFragment = new CancelFragment();

        // This order fixes the tab order; index 0 is the "all" tab that onEventMainThread selects.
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

        // Fixed mode gives all five tabs equal width with no horizontal scrolling.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);//设置tab模式

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(
                getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        // Builds the tabs from the adapter's page titles and keeps tab selection and swiping in
        // sync.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // TextUtils.equals tolerates a null event; any string other than this one is ignored.
        if (TextUtils.equals(event, "event_pay_to_order_activity")) {
            mViewPager.setCurrentItem(0);
        }
    }
}
