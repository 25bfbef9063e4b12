/*
 * Shows the user's field listings as five swipeable pages under a tab strip, one page per review
 * status, with a title-bar plus button that opens the publish screen. initData builds the
 * fragments and their titles into two parallel lists, which the pager adapter pairs by index. A
 * posted step then chooses fixed or scrollable tabs from the strip's measured width.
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
import com.sytavel.pagemine.fragment.field.AllFragment;
import com.sytavel.pagemine.fragment.field.CheckPendingFragment;
import com.sytavel.pagemine.fragment.field.CheckUnqualifiedFragment;
import com.sytavel.pagemine.fragment.field.CheckedFragment;
import com.sytavel.pagemine.fragment.field.RevokedFragment;
import com.sytavel.pay.AgreementH5Activity;

import java.util.ArrayList;
import java.util.List;

public class MyFieldListActivity extends BaseActivity {

    ViewPager mViewPager;
    TabLayout mTabLayout;

    /**
     * Titles and fragments are paired by index, so both lists must be filled in the same order and
     * end up the same length.
     */
    List<String> mTitleList = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    Fragment mAllFragment;
    Fragment mCheckPendingFragment;
    Fragment mCheckedFragment;
    Fragment mCheckUnqualifiedFragment;
    Fragment mRevokedFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_field;
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(R.string.my_field);
        ivRight.setImageResource(R.drawable.title_plus);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plus button routes to PublishFieldActivity through
                // AgreementH5Activity.showActivity rather than an explicit Intent.
                AgreementH5Activity.showActivity(mContext, PublishFieldActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    /**
     * Runs once from initData. Neither list is cleared here, so a second call would append another
     * five fragments and titles.
     */
    void initPagerTab(){

        mAllFragment = new AllFragment();
        mCheckPendingFragment = new CheckPendingFragment();
        mCheckUnqualifiedFragment = new CheckUnqualifiedFragment();
        mCheckedFragment = new CheckedFragment();
        mRevokedFragment = new RevokedFragment();

        // Tab order follows this list, not the construction order above: checked comes third and
        // unqualified fourth, lining up with the third and fourth titles below.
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

        // Unselected tab text uses the grey color, while the selected tab's text and its indicator
        // use the blue one.
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue1995ff));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text666), getResources().getColor(R.color.blue1995ff));

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page and takes each tab's text from the
        // title list at the same index.
        mTabLayout.setupWithViewPager(mViewPager);


        // Posted so that it runs after layout, when getWidth returns the strip's measured width
        // instead of zero.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = mTabLayout.getWidth();
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Tabs narrower than the screen are stretched into fixed, equal, full-width tabs,
                // and wider ones scroll. For example, on a 1080 px screen a 900 px strip becomes
                // fixed, while a 1300 px strip becomes scrollable.
                if(width<dm.widthPixels){
                    mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                    ViewGroup.LayoutParams params = mTabLayout.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mTabLayout.setLayoutParams(params);
                }else{
                    mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
            }
        });

    }
}
