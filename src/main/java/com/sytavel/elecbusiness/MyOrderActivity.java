/*
 * Shows the buyer's orders as five swipeable tabs (all, and four status filters), each a separate
 * fragment paired by index with its title. After layout it measures the tab strip against the
 * screen width. If the strip is narrower it stretches the tabs to fill the screen; otherwise it
 * lets them scroll.
 */
package com.sytavel.elecbusiness;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.elecbusiness.fragment.myorder.AllFragment;
import com.sytavel.elecbusiness.fragment.myorder.CanceledFragment;
import com.sytavel.elecbusiness.fragment.myorder.FinishedFragment;
import com.sytavel.elecbusiness.fragment.myorder.PendingPayFragment;
import com.sytavel.elecbusiness.fragment.myorder.PendingReceiveFragment;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private Fragment mAllFragment;
    private Fragment mPendingPayFragment;
    private Fragment mPendingReceiveFragment;
    private Fragment mFinishedFragment;
    private Fragment mCanceledFragment;

    private List<String> mTitleList = new ArrayList<>();
    /**
     * Fragments in the same order as mTitleList; the two lists must stay index-aligned for the
     * titles to match the pages.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我的订单");
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    void initPagerTab() {

        mAllFragment = new AllFragment();
        mPendingPayFragment = new PendingPayFragment();
        mPendingReceiveFragment = new PendingReceiveFragment();
        mFinishedFragment = new FinishedFragment();
        mCanceledFragment = new CanceledFragment();

        mFragmentList.add(mAllFragment);
        mFragmentList.add(mPendingPayFragment);
        mFragmentList.add(mPendingReceiveFragment);
        mFragmentList.add(mFinishedFragment);
        mFragmentList.add(mCanceledFragment);

        // The first title comes from a string resource; the other four are literal text.
        mTitleList.add(getString(R.string.all));
        mTitleList.add("待付款");
        mTitleList.add("待收货");
        mTitleList.add("已完成");
        mTitleList.add("已取消");

        MyFragmentPagerAdapter adapter =
                new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);

        /**
         * 需求：当Tab的宽度小于屏幕宽度时，Tab改为类似于ListView的那种均分屏幕的效果
         */
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                int tabLayoutWidth = mTabLayout.getWidth();
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;

                // Example: a 700 px strip on a 1080 px screen takes the fill branch; a strip 1080
                // px or wider becomes scrollable.
                if (tabLayoutWidth < screenWidth) {
                    mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                    ViewGroup.LayoutParams layoutParams = mTabLayout.getLayoutParams();
                    // Widening the strip to its parent is what lets fill gravity spread the tabs
                    // evenly.
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mTabLayout.setLayoutParams(layoutParams);
                } else {
                    mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_shop_my_order;
    }
}
