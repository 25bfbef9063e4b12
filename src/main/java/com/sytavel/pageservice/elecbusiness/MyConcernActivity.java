/*
 * Shows the user's followed items in two swipeable tabs, goods and shops, each backed by its own
 * fragment.
 */
package com.sytavel.pageservice.elecbusiness;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pageservice.elecbusiness.fragment.myconcern.ConcernGoodsFragment;
import com.sytavel.pageservice.elecbusiness.fragment.myconcern.ConcernShopFragment;

import java.util.ArrayList;
import java.util.List;

public class MyConcernActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Titles and fragments are parallel lists: the title at index i labels the fragment at index
     * i, so both must be filled in the same order.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    private Fragment mGoodsFragment;
    private Fragment mShopFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_concern;
    }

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
        mFragmentList.add(mGoodsFragment);
        mFragmentList.add(mShopFragment);
        mTitleList.add("商品");
        mTitleList.add("店铺");

        // Fixed mode spreads the two tabs across the bar instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager links tab taps with page swipes and builds the tabs from the
        // adapter's titles. The next call sets the tabs from that same adapter again.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);//给Tabs设置适配器
    }
}
