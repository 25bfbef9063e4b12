/*
 * Shows the user's followed items as two swipeable tabs, one for goods and one for shops, each
 * backed by its own fragment. The fragment list and title list are filled in matching order and
 * handed to a shared pager adapter, and the tab strip is then linked to the pager.
 */
package com.sytavel.elecbusiness;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.elecbusiness.fragment.myconcern.ConcernGoodsFragment;
import com.sytavel.elecbusiness.fragment.myconcern.ConcernShopFragment;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyConcernActivity extends BaseActivity {

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Tab titles; index i labels the fragment at index i in mFragmentList.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private Fragment mGoodsFragment;
    private Fragment mShopFragment;

    @Override
    protected void initTitle() {
        tvTitle.setText("我的关注");
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    void initPagerTab() {
        mGoodsFragment = new ConcernGoodsFragment();
        mShopFragment = new ConcernShopFragment();

        // Add order sets tab order: goods first, shops second.
        mFragmentList.add(mGoodsFragment);
        mFragmentList.add(mShopFragment);

        mTitleList.add("商品");
        mTitleList.add("店铺");

        // Fixed mode keeps both tabs on screen without horizontal scrolling.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        MyFragmentPagerAdapter adapter =
                new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        // Linking to the pager creates the tabs from the adapter and keeps tab and page selection
        // in step.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_concern;
    }
}
