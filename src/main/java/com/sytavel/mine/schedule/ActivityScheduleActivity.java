/*
 * Shows activity orders on two tabbed pages, one for orders the user signed up for and one for
 * orders the user published, in a ViewPager driven by a TabLayout. All setup happens in initView,
 * so initData has nothing left to do. The title list and fragment list are filled in matching
 * order and passed together to the pager adapter.
 */
package com.sytavel.mine.schedule;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;
import com.sytavel.mine.schedule.fragment.activity.MyApplyActivityFragment;
import com.sytavel.mine.schedule.fragment.activity.MyPublishActivityFragment;

import java.util.ArrayList;
import java.util.List;

public class ActivityScheduleActivity extends BaseActivity {
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void initView() {
        TabLayout tabLayout = findViewById(R.id.tablayout_title);
        ViewPager vpContainer = findViewById(R.id.vp_container);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Unselected tabs use the grey text colour, while the selected tab and its indicator both
        // use the blue one.
        tabLayout.setTabTextColors(getResources().getColor(R.color.text666),
                getResources().getColor(R.color.color_1995FF));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_1995FF));
        //添加Fragment 和 title
        mTitleList.add("我报名的");
        mTitleList.add("我发布的");
        MyApplyActivityFragment myApplyFragment = new MyApplyActivityFragment();
        MyPublishActivityFragment myPublishFragment = new MyPublishActivityFragment();
        //添加Fragment 和 title
        mFragmentList.add(myApplyFragment);
        // Fragments are added in the same order as the titles above, so index 0 pairs with the
        // first title and index 1 with the second.
        mFragmentList.add(myPublishFragment);
        //给ViewPager设置适配器
        vpContainer.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList));
        //将TabLayout和ViewPager关联起来。
        tabLayout.setupWithViewPager(vpContainer);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("活动订单");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_schedule_activity;
    }
}
