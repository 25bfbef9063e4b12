/*
 * Shows the user's activities in three swipeable tabs, pending, reviewed and refused, each backed
 * by a fragment. A title-bar plus button opens PublishHodActivity. initPagerTab builds the
 * fragment and title lists side by side and hands both to the pager adapter, then binds the
 * TabLayout to the ViewPager.
 */
package com.sytavel.pagemine.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pagehome.activities.PublishHodActivity;
import com.sytavel.pagemine.fragment.activities.CheckPendingFragment;
import com.sytavel.pagemine.fragment.activities.CheckUnqualifiedFragment;
import com.sytavel.pagemine.fragment.activities.CheckedFragment;

import java.util.ArrayList;
import java.util.List;

public class MyActivitiesActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Parallel to mTitleList: index i of each list describes the same tab, so both must be
     * appended in the same order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private Fragment mCheckPendingFragment;
    private Fragment mRevokedFragment;
    private Fragment mCheckedFragment;
    private Fragment mCheckUnqualifiedFragment;

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp);
        mTabLayout = findViewById(R.id.tabs);
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    /**
     * Called from initData; it appends to the lists without clearing them, so a repeated call
     * would double the tabs.
     */
    void initPagerTab() {
        mCheckPendingFragment = new CheckPendingFragment();
        mCheckedFragment = new CheckedFragment();
        mCheckUnqualifiedFragment = new CheckUnqualifiedFragment();

        mFragmentList.add(mCheckPendingFragment);
        mFragmentList.add(mCheckedFragment);
        mFragmentList.add(mCheckUnqualifiedFragment);

        mTitleList.add(getString(R.string.check_pending));
        mTitleList.add(getString(R.string.checked));
        mTitleList.add(getString(R.string.check_refused));

        // Fixed mode gives each of the three tabs an equal share of the bar width instead of
        // letting the bar scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue1995ff));
        // The first color is for unselected tab text and the second for the selected tab, matching
        // the indicator color set above.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text666), getResources().getColor(R.color.blue1995ff));

        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(pagerAdapter);

        // Binding comes after setAdapter so the tabs are built from the adapter's pages and follow
        // swipes.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(pagerAdapter);
    }

    @Override
    protected void initTitle() {
        // The title and the plus icon are set on views owned by the base screen.
        tvTitle.setText(getString(R.string.my_activity));

        ivRight.setImageResource(R.drawable.title_plus);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, PublishHodActivity.class));
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_activities;
    }
}
