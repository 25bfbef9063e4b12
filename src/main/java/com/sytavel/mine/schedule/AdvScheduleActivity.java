/*
 * Sets up the advertising-slot booking screen as three tabs (all, in progress and finished), each
 * backed by its own fragment in a ViewPager linked to a TabLayout. initView only looks up the
 * pager and tab views, and initData then builds the fragments and adapter. The views must
 * therefore be found before initData runs, or initPagerTab would dereference null.
 */
package com.sytavel.mine.schedule;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;
import com.sytavel.mine.schedule.fragment.adv.AllFragment;
import com.sytavel.mine.schedule.fragment.adv.FinishedFragment;
import com.sytavel.mine.schedule.fragment.adv.UnderWayFragment;

import java.util.ArrayList;
import java.util.List;

public class AdvScheduleActivity extends BaseActivity {

    private Fragment mAllFragment;
    private Fragment mUnderWayFragment;
    private Fragment mFinishedFragment;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp);
        mTabLayout = findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("广告位预定");
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    /**
     * Appends to lists created with the activity, so it must run once per instance; a second call
     * would add a duplicate set of tabs.
     */
    private void initPagerTab() {
        mAllFragment = new AllFragment();
        mFinishedFragment = new FinishedFragment();
        mUnderWayFragment = new UnderWayFragment();
        // The fragments are created in one order but added in another; list order, not creation
        // order, must match the titles, giving all, in progress and finished at indices 0, 1 and
        // 2.
        mFragmentList.add(mAllFragment);
        mFragmentList.add(mUnderWayFragment);
        mFragmentList.add(mFinishedFragment);
        mTitleList.add("全部");
        mTitleList.add("进行中");
        mTitleList.add("已完成");
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
                mTitleList, mFragmentList);
        mViewPager.setAdapter(fragmentPagerAdapter);//给ViewPager设置适配器
        mTabLayout.setupWithViewPager(mViewPager);//将TabLayout和ViewPager关联起来。
        mTabLayout.setTabsFromPagerAdapter(fragmentPagerAdapter);//给Tabs设置适配器
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_common_list_blue_title;
    }
}
