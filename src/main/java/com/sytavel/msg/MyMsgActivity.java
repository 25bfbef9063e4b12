/*
 * Builds a two-tab notification screen. initPagerTab creates an unread and a read fragment, pairs
 * them with tab titles and binds them to a ViewPager, and the TabLayout follows the ViewPager's
 * pages.
 */
package com.sytavel.msg;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;
import com.sytavel.msg.fragment.ReadFragment;
import com.sytavel.msg.fragment.UnreadFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 我的通知
 */
public class MyMsgActivity extends BaseActivity  {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    private Fragment mUnreadFragment;
    private Fragment mReadFragment;


    @Override
    protected int getContentView() {
        return R.layout.activity_my_msg;
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);

    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我的通知");
    }

    @Override
    protected void initData() {
        initPagerTab();

    }




    /**
     * mFragmentList and mTitleList are parallel lists, so the adds must stay in the same order:
     * index 0 is the unread tab and index 1 the read tab. This runs from initData and needs
     * mTabLayout and mViewPager to have been found already in initView.
     */
    private void initPagerTab() {
        mUnreadFragment = new UnreadFragment();
        mReadFragment =  new ReadFragment();
        mFragmentList.add(mUnreadFragment);
        mFragmentList.add(mReadFragment);
        mTitleList.add("未读通知");
        mTitleList.add("已读通知");
        // MODE_FIXED shows both tabs at once across the bar instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        final MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),mTitleList,mFragmentList);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);

    }


}
