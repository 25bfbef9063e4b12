/*
 * Lists the user's crowdsourcing orders in three pager tabs (all, applied for and published) by
 * binding a TabLayout to a ViewPager through MyFragmentPagerAdapter. Views are found in initView
 * and the tabs are built in initData.
 */
package com.sytavel.pageservice.crowdsourcing.activity.order;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pageservice.crowdsourcing.fragment.order.AllFragment;
import com.sytavel.pageservice.crowdsourcing.fragment.order.MyApplyFragment;
import com.sytavel.pageservice.crowdsourcing.fragment.order.MyPublishFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的众包订单列表页面
 *
 * @ClassName MyCrowdsOrderActivity
 */
public class MyCrowdsOrderActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private List<String> mTitleList = new ArrayList<>();
    /**
     * These are parallel lists: a title and its fragment share an index, so all, applied and
     * published must be added in matching order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    private Fragment mAllFragment;
    private Fragment mMyApplyFragment;
    private Fragment mMyPublishFragment;

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp);
        mTabLayout = findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我的众包订单");
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    private void initPagerTab() {
        mAllFragment = new AllFragment();
        mMyApplyFragment = new MyApplyFragment();
        mMyPublishFragment = new MyPublishFragment();

        // The add order sets the page order: page 0 is all orders, page 1 applied and page 2
        // published.
        mFragmentList.add(mAllFragment);
        mFragmentList.add(mMyApplyFragment);
        mFragmentList.add(mMyPublishFragment);

        mTitleList.add("全部");
        mTitleList.add("我申请的");
        mTitleList.add("我发布的");

        // Fixed mode splits the width evenly across the three tabs.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        //使用适配器将ViewPager与Fragment绑定在一起
        final MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        // The adapter is set before setupWithViewPager, so the tabs built from it cover all three
        // pages.
        mViewPager.setAdapter(adapter);

        //将TabLayout与ViewPager绑定在一起
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_crowds_order;
    }

}
