/*
 * Shows a goods management screen split into three tabs (all, on shelf and off shelf), each a
 * fragment in a ViewPager linked to a TabLayout. initData builds the lists and the adapter once
 * the views from initView are bound.
 */
package com.sytavel.elecbusiness;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.elecbusiness.fragment.goodsmgt.AllFragment;
import com.sytavel.elecbusiness.fragment.goodsmgt.OffShelfFragment;
import com.sytavel.elecbusiness.fragment.goodsmgt.OnShelfFragment;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsMgtActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private List<String> mTitleList= new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    private Fragment mAllFragment;
    private Fragment mOnShelfFragment;
    private Fragment mOffShelfFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_mgt;
    }

    @Override
    protected void initView() {
        mViewPager=(ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("商品管理");
    }

    @Override
    protected void initData() {
        initPagerTab();
    }


    /**
     * Titles and fragments are appended in the same order and handed to the adapter together, so
     * entries at the same index belong to the same tab. Calling this twice would append a second
     * set.
     */
    void initPagerTab(){
        mAllFragment = new AllFragment();
        mOnShelfFragment = new OnShelfFragment();
        mOffShelfFragment = new OffShelfFragment();

        mFragmentList.add(mAllFragment);
        mFragmentList.add(mOnShelfFragment);
        mFragmentList.add(mOffShelfFragment);
        mTitleList.add(getString(R.string.all));
        mTitleList.add("已上架");
        mTitleList.add("已下架");

        // Fixed mode spreads the three tabs evenly instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        MyFragmentPagerAdapter adapter=new MyFragmentPagerAdapter(getSupportFragmentManager(),mTitleList,mFragmentList);
        mViewPager.setAdapter(adapter);
        // Links the tabs to the pager so that swiping and tapping stay in sync.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }
}
