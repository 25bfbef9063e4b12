/*
 * Lists the user's advertisements as five swipeable pages, an all-items page followed by four
 * review states, and offers a plus button that opens PublishAdvActivity. initView finds the pager
 * and tab strip that initData relies on, and initPagerTab builds index-aligned fragment and title
 * lists for the shared pager adapter. Once the strip has been laid out, a posted task compares its
 * width with the screen width and picks either fixed, evenly split tabs or a scrolling strip.
 */
package com.sytavel.mine;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;
import com.sytavel.mine.fragment.adv.AllFragment;
import com.sytavel.mine.fragment.adv.CheckPendingFragment;
import com.sytavel.mine.fragment.adv.CheckUnqualifiedFragment;
import com.sytavel.mine.fragment.adv.CheckedFragment;
import com.sytavel.mine.fragment.adv.RevokedFragment;

import java.util.ArrayList;
import java.util.List;

public class MyAdvListActivity extends BaseActivity {

    ViewPager mViewPager;
    TabLayout mTabLayout;
    /**
     * Page titles in the same order as mFragmentList; the adapter pairs the two lists by index.
     */
    List<String> mTitleList = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    Fragment mAllFragment;
    Fragment mCheckPendingFragment;//待审核
    Fragment mCheckedFragment;//已审核
    Fragment mCheckUnqualifiedFragment;//已拒绝
    Fragment mRevokedFragment;//已撤销

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(R.string.my_adsense);
        ivRight.setImageResource(R.drawable.title_plus);
        ivRight.setVisibility(View.VISIBLE);
        // The plus button starts PublishAdvActivity, which lives in this same package.
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PublishAdvActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Fragments are created in one order but added to the list as all, pending, passed, refused,
     * revoked, and the list order is the order the pager shows.
     */
    void initPagerTab() {
        mAllFragment = new AllFragment();
        mCheckPendingFragment = new CheckPendingFragment();
        mCheckUnqualifiedFragment = new CheckUnqualifiedFragment();
        mCheckedFragment = new CheckedFragment();
        mRevokedFragment = new RevokedFragment();

        mFragmentList.add(mAllFragment);
        mFragmentList.add(mCheckPendingFragment);
        mFragmentList.add(mCheckedFragment);
        mFragmentList.add(mCheckUnqualifiedFragment);
        mFragmentList.add(mRevokedFragment);

        mTitleList.add(getString(R.string.all));
        mTitleList.add(getString(R.string.check_pending));
        mTitleList.add("已通过");
        mTitleList.add("已拒绝");
        mTitleList.add(getString(R.string.revoked));

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Deferred with post so getWidth is read after the strip has been measured and laid out;
        // read directly at this point, the width would still be 0 and fixed mode would always be
        // chosen.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                //用TabLayout的宽度和手机屏幕的宽度比较
                int width = mTabLayout.getWidth();
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // Example: on a 1080-pixel-wide screen a 900-pixel strip is narrower, so the tabs
                // are fixed and stretched; a 1200-pixel strip is not, so the strip scrolls. A
                // width exactly equal to the screen also goes to the scrolling branch.
                if (width < metrics.widthPixels) {
                    //tabLayout的宽度小于屏幕宽度时，固定模式并平分宽度
                    mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                    //重新设置TabLayout的宽度，让TabLayout能填满整个屏幕
                    ViewGroup.LayoutParams layoutParams = mTabLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Changing the width field alone has no effect; setLayoutParams applies it and
                    // asks for a new layout pass.
                    mTabLayout.setLayoutParams(layoutParams);
                } else {
                    //如果tabLayout的宽度大于等于屏幕宽度让TabLayout可以滚动
                    mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_adv;
    }
}
