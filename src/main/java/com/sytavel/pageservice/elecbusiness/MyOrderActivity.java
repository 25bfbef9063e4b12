/*
 * Lists the user's orders in five tabs (all, pending payment, pending receipt, finished and
 * cancelled), each a fragment in a view pager. After the pager is wired to the tab bar, a posted
 * task measures the bar and chooses between fixed full-width tabs and scrollable tabs.
 */
package com.sytavel.pageservice.elecbusiness;

import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pageservice.elecbusiness.fragment.myorder.AllFragment;
import com.sytavel.pageservice.elecbusiness.fragment.myorder.CanceledFragment;
import com.sytavel.pageservice.elecbusiness.fragment.myorder.FinishedFragment;
import com.sytavel.pageservice.elecbusiness.fragment.myorder.PendingPayFragment;
import com.sytavel.pageservice.elecbusiness.fragment.myorder.PendingReceiveFragment;

import java.util.ArrayList;
import java.util.List;

// 我的订单
public class MyOrderActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Parallel to mFragmentList: title i labels fragment i, so the five adds below must keep the
     * same order in both lists.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    private Fragment mAllFragment;
    private Fragment mPendingPayFragment;
    private Fragment mPendingReceiveFragment;
    private Fragment mFinishedFragment;
    private Fragment mCanceledFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_shop_my_order;
    }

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
        mTitleList.add(getString(R.string.all));
        mTitleList.add("待付款");
        mTitleList.add("待收货");
        mTitleList.add("已完成");
        mTitleList.add("已取消");

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Posting defers the check until the bar has been laid out. Read any earlier, getWidth
        // would still return 0 and the fill branch would be taken every time.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = mTabLayout.getWidth();
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Compares the bar's measured width with the screen width in pixels. Example: on a
                // 1080 px wide screen, a bar measuring 900 px takes the fill branch, while a bar
                // measuring 1200 px switches to scrollable.
                if (width < dm.widthPixels) {
                    //采取占满宽度的策略。
                    mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                    ViewGroup.LayoutParams linearParams = mTabLayout.getLayoutParams();
                    // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT. The params have to
                    // be set back with setLayoutParams for the new width to take effect.
                    linearParams.width = -1;// 控件的宽设为占满父布局
                    mTabLayout.setLayoutParams(linearParams);
                } else {
                    //采取设置可滑动模式策略。
                    mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
            }
        });
    }
}
