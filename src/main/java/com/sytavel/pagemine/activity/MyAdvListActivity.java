/*
 * Lists the user's ad-space entries in five tabs: all, pending, approved, rejected and revoked. A
 * title-bar plus button starts the publish flow through AgreementH5Activity. initPagerTab fills
 * parallel fragment and title lists, binds them to the ViewPager and TabLayout, and then, after
 * layout, chooses fixed or scrollable tabs. That choice compares the tab bar's measured width with
 * the screen width.
 */
package com.sytavel.pagemine.activity;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pagemine.fragment.adv.AllFragment;
import com.sytavel.pagemine.fragment.adv.CheckPendingFragment;
import com.sytavel.pagemine.fragment.adv.CheckUnqualifiedFragment;
import com.sytavel.pagemine.fragment.adv.CheckedFragment;
import com.sytavel.pagemine.fragment.adv.RevokedFragment;
import com.sytavel.pay.AgreementH5Activity;

import java.util.ArrayList;
import java.util.List;

public class MyAdvListActivity extends BaseActivity {
    TabLayout mTabLayout;
    ViewPager mViewPager;
    List<String> mTitleList = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();
    Fragment mAllFragment,mCheckPendingFragment,mCheckUnqualifiedFragment,mCheckedFragment,mRevokedFragment;

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp);
        mTabLayout = findViewById(R.id.tabs);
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
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PublishAdvActivity is handed over as the target class rather than being started
                // directly here.
                AgreementH5Activity.showActivity(mContext, PublishAdvActivity.class);
            }
        });
    }

    void initPagerTab() {
        mAllFragment = new AllFragment();
        mCheckPendingFragment = new CheckPendingFragment();
        mCheckUnqualifiedFragment = new CheckUnqualifiedFragment();
        mCheckedFragment = new CheckedFragment();
        mRevokedFragment = new RevokedFragment();

        // Add order sets tab order and must line up with the titles below: index 2 is
        // CheckedFragment with the approved title and index 3 is CheckUnqualifiedFragment with the
        // rejected title.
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

        // Unlike the activities screen, no tab mode is set here; it is chosen after layout in the
        // posted task below.
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue1995ff));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text666), getResources().getColor(R.color.blue1995ff));

        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(pagerAdapter);

        mTabLayout.setupWithViewPager(mViewPager);

        // Posted so it runs after the layout pass; read earlier, getWidth would return 0 and the
        // first branch would always be taken.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                int mTabLayoutWith = mTabLayout.getWidth();

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);

                // Example: on a 1080 px wide screen, a tab bar measuring 900 px is stretched to
                // full width in fixed mode, while one measuring 1200 px switches to scrollable so
                // no tab is squeezed.
                if(mTabLayoutWith < dm.widthPixels){
                    mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                    // Width is set to match parent so fill gravity has the whole screen width to
                    // share among the five tabs.
                    ViewGroup.LayoutParams params = mTabLayout.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mTabLayout.setLayoutParams(params);
                }else{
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
