/*
 * Shows the user's followed items on two swipeable pages, demands and service providers, linked to
 * a fixed tab strip. initView finds the pager and tabs, and initData builds the fragments, titles
 * and adapter. There are no custom tab views or listeners, so tab labels and paging behaviour come
 * entirely from the adapter and TabLayout.
 */
package com.sytavel.crowdsourcing.activity.myattention;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.crowdsourcing.fragment.myattention.DemandFragment;
import com.sytavel.crowdsourcing.fragment.myattention.SolverFragment;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionActivity extends BaseActivity {
    /**
     * Parallel lists read by position: 0 is demands and 1 is service providers.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    private Fragment mDemandFragment;
    private Fragment mSolverFragment;

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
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

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // These tabs are added by hand, but setupWithViewPager below rebuilds the tab strip from
        // the adapter.
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(1)));
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        // Links swiping and tab taps in both directions, so the selected tab always matches the
        // current page.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_my_attention;
    }
}
