/*
 * Shows followed items in two pager tabs, demands and solvers, by binding a TabLayout to a
 * ViewPager through MyFragmentPagerAdapter. initView looks up the views, and initData builds both
 * fragments and their titles and attaches the adapter.
 */
package com.sytavel.pageservice.crowdsourcing.activity.myattention;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pageservice.crowdsourcing.fragment.myattention.DemandFragment;
import com.sytavel.pageservice.crowdsourcing.fragment.myattention.SolverFragment;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private List<String> mTitleList = new ArrayList<>();
    /**
     * These are parallel lists: the title at each index labels the fragment at the same index, so
     * both must be added in the same order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    private Fragment mDemandFragment;
    private Fragment mSolverFragment;

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp);
        mTabLayout = findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我的关注");
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    private void initPagerTab() {
        mDemandFragment = new DemandFragment();
        mSolverFragment = new SolverFragment();

        mFragmentList.add(mDemandFragment);
        mFragmentList.add(mSolverFragment);

        mTitleList.add("需求");
        mTitleList.add("服务商");

        // Fixed mode spreads the two tabs across the full width instead of scrolling them.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(1)));

        //使用适配器将ViewPager与Fragment绑定在一起
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        // The adapter is set before setupWithViewPager below, so the tabs built from it already
        // cover both pages, and tab and page selection stay in sync.
        mViewPager.setAdapter(adapter);

        //将TabLayout与ViewPager绑定在一起
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_attention;
    }

}
