/*
 * Shows a two-page tabbed screen. initView builds a title list and a fragment list in the same
 * order and hands both to one pager adapter. It then links the TabLayout to the ViewPager so that
 * tab taps and swipes stay in step. Tabs are fixed-width, drawn in the grey text colour when idle
 * and the blue colour when selected, and initData does nothing.
 */
package com.sytavel.pagemine.schedule;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pagemine.schedule.fragment.activity.MyApplyActivityFragment;
import com.sytavel.pagemine.schedule.fragment.activity.MyPublishActivityFragment;

import java.util.ArrayList;
import java.util.List;

/*************************************************************************
 * 活动档期
 ************************************************************************/
public class ActivityScheduleActivity extends BaseActivity {

    /**
     * Parallel to mFragmentList: the title at index i labels the fragment at index i, so both must
     * be appended in the same order.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    @Override
    protected int getContentView() {
        return R.layout.activity_schedule_activity;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("活动订单");
    }

    @Override
    protected void initView() {


        TabLayout tabLayoutTitle = findViewById(R.id.tablayout_title);
        ViewPager viewPagerContainer = findViewById(R.id.vp_container);

        tabLayoutTitle.setTabMode(TabLayout.MODE_FIXED);
        tabLayoutTitle.setTabTextColors(getResources().getColor(R.color.text666), getResources().getColor(R.color.color_1995FF));
        tabLayoutTitle.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_1995FF));

        // Neither list is ever cleared, so each call of initView appends another pair of titles
        // and fragments.
        mTitleList.add("我报名的");
        mTitleList.add("我发布的");
        Fragment myApplyFragment = new MyApplyActivityFragment();
        Fragment myPublishFragment = new MyPublishActivityFragment();
        mFragmentList.add(myApplyFragment);
        mFragmentList.add(myPublishFragment);

        MyFragmentPagerAdapter mPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        viewPagerContainer.setAdapter(mPagerAdapter);
        tabLayoutTitle.setupWithViewPager(viewPagerContainer);
    }

    @Override
    protected void initData() {

    }

}
