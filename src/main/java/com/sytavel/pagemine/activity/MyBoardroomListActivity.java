/*
 * Shows the user's boardroom entries in five tabbed pages, each backed by a fragment, and a
 * title-bar plus icon opens the publish screen. initPagerTab fills two parallel lists, one of
 * fragments and one of titles, which the pager adapter pairs by index, and then ties the tabs to
 * the pager. Once the tab strip is laid out, it chooses full-width fixed tabs if the strip fits
 * the screen and scrolling tabs if it does not.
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
import com.sytavel.pagemine.fragment.boardroom.AllFragment;
import com.sytavel.pagemine.fragment.boardroom.CheckPendingFragment;
import com.sytavel.pagemine.fragment.boardroom.CheckUnqualifiedFragment;
import com.sytavel.pagemine.fragment.boardroom.CheckedFragment;
import com.sytavel.pagemine.fragment.boardroom.RevokedFragment;
import com.sytavel.pay.AgreementH5Activity;

import java.util.ArrayList;
import java.util.List;

public class MyBoardroomListActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private Fragment mAllFragment;
    private Fragment mCheckPendingFragment;
    private Fragment mCheckUnqualifiedFragment;
    private Fragment mCheckedFragment;
    private Fragment mRevokedFragment;

    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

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
        tvTitle.setText(R.string.my_boardroom);
        ivRight.setImageResource(R.drawable.title_plus);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the publish screen through AgreementH5Activity.showActivity with the
                // target class instead of a direct Intent.
                AgreementH5Activity.showActivity(mContext, PublishBoardroomActivity.class);
            }
        });
    }

    void initPagerTab() {
        mAllFragment = new AllFragment();
        mCheckPendingFragment = new CheckPendingFragment();
        mCheckUnqualifiedFragment = new CheckUnqualifiedFragment();
        mCheckedFragment = new CheckedFragment();
        mRevokedFragment = new RevokedFragment();

        // The fragment list and the title list are matched by index, so order matters. The third
        // page is CheckedFragment with "已通过" and the fourth is CheckUnqualifiedFragment with
        // "已拒绝", which differs from the order the fields are declared in.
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

        // The indicator and the selected tab text share one color, and unselected text uses a
        // grey.
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue1995ff));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text666), getResources().getColor(R.color.blue1995ff));

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(
                getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so tab labels follow
        // mTitleList.
        mTabLayout.setupWithViewPager(mViewPager);

        // Posted so it runs after layout, when getWidth returns the strip's measured width instead
        // of 0.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = mTabLayout.getWidth();
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // For example, a 900px strip on a 1080px screen gets stretched fixed tabs and a
                // MATCH_PARENT width. A 1200px strip stays scrollable.
                if (width < dm.widthPixels) {
                    mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                    ViewGroup.LayoutParams layoutParams = mTabLayout.getLayoutParams();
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
        return R.layout.activity_my_boardroom;
    }
}
