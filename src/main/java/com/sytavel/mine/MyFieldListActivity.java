/*
 * Lists the user's published venues as five swipeable pages: all items plus four review states. A
 * plus button opens PublishFieldActivity. initView caches the pager and tab strip, and initData
 * then builds the pages, so initView has to run first. The fragment and title lists are filled in
 * step and share one adapter. Once the strip has a measured size, a posted task switches it
 * between fixed, evenly spread tabs and a scrolling strip.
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
import com.sytavel.mine.fragment.field.AllFragment;
import com.sytavel.mine.fragment.field.CheckPendingFragment;
import com.sytavel.mine.fragment.field.CheckUnqualifiedFragment;
import com.sytavel.mine.fragment.field.CheckedFragment;
import com.sytavel.mine.fragment.field.RevokedFragment;

import java.util.ArrayList;
import java.util.List;

public class MyFieldListActivity extends BaseActivity {

    ViewPager mViewPager;
    TabLayout mTabLayout;
    /**
     * Tab titles; position i names the fragment at position i of mFragmentList.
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
        tvTitle.setText(R.string.my_field);
        ivRight.setImageResource(R.drawable.title_plus);
        ivRight.setVisibility(View.VISIBLE);
        // The plus icon opens PublishFieldActivity from this package, leaving this list in the
        // back stack.
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PublishFieldActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Page order comes from the order of the add calls, not from the order of creation: all,
     * pending, passed, refused, revoked. Each call adds five more entries to each list.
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
        // The runnable runs after the strip has been laid out, so getWidth returns its real
        // measured width rather than 0.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                //用TabLayout的宽度和手机屏幕的宽度比较
                int width = mTabLayout.getWidth();
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // Example: on a 1440-pixel screen a 1000-pixel strip is narrower, so the tabs are
                // fixed and the strip is stretched to the parent; a 1500-pixel strip becomes
                // scrollable, and so does one of exactly 1440 pixels.
                if (width < metrics.widthPixels) {
                    //tabLayout的宽度小于屏幕宽度时，固定模式并平分宽度
                    mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                    //重新设置TabLayout的宽度，让TabLayout能填满整个屏幕
                    ViewGroup.LayoutParams layoutParams = mTabLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Setting the params back on the view is what applies MATCH_PARENT and causes
                    // it to lay out again.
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
        return R.layout.activity_my_field;
    }
}
