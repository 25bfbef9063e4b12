/*
 * Builds the merchant-side screen that splits one kind of order list into six swipeable tabs, each
 * backed by its own fragment. initPagerTab fills a title list and a fragment list in the same
 * order and hands both to one pager adapter, which pairs them by position. The tab strip is then
 * bound to the pager so tapping a tab and swiping pages stay in step. initView must run before
 * initData, because initPagerTab uses the TabLayout and ViewPager that initView looks up.
 */
package com.sytavel.pagemine.merchant;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pagemine.merchant.fragment.bdroom.AllFragment;
import com.sytavel.pagemine.merchant.fragment.bdroom.CancelFragment;
import com.sytavel.pagemine.merchant.fragment.bdroom.FinishedFragment;
import com.sytavel.pagemine.merchant.fragment.bdroom.NoPayFragment;
import com.sytavel.pagemine.merchant.fragment.bdroom.NoRefundFragment;
import com.sytavel.pagemine.merchant.fragment.bdroom.UnderWayFragment;

import java.util.ArrayList;
import java.util.List;

public class BdroomMerchantActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Titles and fragments are matched by index, so both lists must receive the same number of
     * entries in the same order, e.g. index 1 is both "待付款" and NoPayFragment.
     */
    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    private List<Fragment> mFragmentList = new ArrayList<>();//页卡视图集合

    //会议室订单（商户端）
    private Fragment mAllFragment;  //全部
    private Fragment mNoPayFragment;  //待付款
    private Fragment mUnderWayFragment;  //进行中
    private Fragment mFinishedFragment;  //已完成
    private Fragment mNoRefundFragment;  //待退款
    private Fragment mCancelFragment;  //已取消


    @Override
    protected int getContentView() {
        return R.layout.activity_common_list_white_title;
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("会议室订单管理");
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    /**
     * Both lists are only appended to, so calling this a second time would give the adapter twelve
     * titles and twelve fragments instead of six.
     */
    private void initPagerTab(){
        //实例化页卡效果
        mAllFragment = new AllFragment();
        mNoPayFragment = new NoPayFragment();
        mUnderWayFragment = new UnderWayFragment();
        mFinishedFragment = new FinishedFragment();
        mNoRefundFragment = new NoRefundFragment();
        mCancelFragment = new CancelFragment();
        //向页卡视图集合添加六个fragment对象
        mFragmentList.add(mAllFragment);
        mFragmentList.add(mNoPayFragment);
        mFragmentList.add(mUnderWayFragment);
        mFragmentList.add(mFinishedFragment);
        mFragmentList.add(mNoRefundFragment);
        mFragmentList.add(mCancelFragment);


        //设置页卡器标题
        mTitleList.add("全部");
        mTitleList.add("待付款");
        mTitleList.add("进行中");
        mTitleList.add("已完成");
        mTitleList.add("待退款");
        mTitleList.add("已取消");

        // Fixed mode gives each of the six tabs an equal share of the strip's width instead of
        // letting the strip scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);//初始化Tabs模式

        //需要注意的是getSupportFragmentManager(),而不是getFragmentManager();
        MyFragmentPagerAdapter mMyFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);

        // The adapter is set before setupWithViewPager so the tabs can be built from the adapter's
        // page titles.
        mViewPager.setAdapter(mMyFragmentPagerAdapter);

        //TabLayout与ViewPager相关联
        mTabLayout.setupWithViewPager(mViewPager);
        //TabLayout去手动设置Tabs,手指左右滑动，TabLayout能发生对应的动作
        mTabLayout.setTabsFromPagerAdapter(mMyFragmentPagerAdapter);
    }
}
