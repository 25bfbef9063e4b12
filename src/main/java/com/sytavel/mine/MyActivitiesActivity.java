/*
 * Shows the user's published activities as four swipeable pages, one fragment per review state,
 * with a tab strip above them and a plus button in the title bar that opens the publishing screen.
 * initView looks up the pager and the tab strip, and initData then builds the pages from them, so
 * initView has to run first or initPagerTab would work on null views. The fragment list and the
 * title list are filled in matching order and handed together to the pager adapter, which pairs
 * them by index.
 */
package com.sytavel.mine;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sytavel.R;
import com.sytavel.activity.PublishHodActivity;
import com.sytavel.base.BaseActivity;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;
import com.sytavel.mine.fragment.activities.CheckPendingFragment;
import com.sytavel.mine.fragment.activities.CheckUnqualifiedFragment;
import com.sytavel.mine.fragment.activities.CheckedFragment;
import com.sytavel.mine.fragment.activities.RevokedFragment;

import java.util.ArrayList;
import java.util.List;

public class MyActivitiesActivity extends BaseActivity {

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Tab titles, kept index-aligned with mFragmentList: entry i labels page i, so a new page must
     * be added to both lists at the same position.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    private Fragment mCheckPendingFragment;//待审核
    private Fragment mCheckedFragment;//已审核
    private Fragment mCheckUnqualifiedFragment;//已拒绝
    private Fragment mRevokedFragment;//已撤销

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    /**
     * Each call appends four more fragments and four more titles to the lists and creates a new
     * adapter from them.
     */
    void initPagerTab(){
        mCheckPendingFragment = new CheckPendingFragment();
        mCheckedFragment = new CheckedFragment();
        mCheckUnqualifiedFragment = new CheckUnqualifiedFragment();
        mRevokedFragment = new RevokedFragment();

        mFragmentList.add(mCheckPendingFragment);
        mFragmentList.add(mCheckedFragment);
        mFragmentList.add(mCheckUnqualifiedFragment);
        mFragmentList.add(mRevokedFragment);

        mTitleList.add(getString(R.string.check_pending));
        mTitleList.add(getString(R.string.checked));
        mTitleList.add(getString(R.string.check_refused));
        mTitleList.add(getString(R.string.revoked));

        // Fixed mode gives each of the four tabs an equal share of the strip instead of letting
        // the strip scroll sideways.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue1995ff));
        // Unselected tab text uses the grey text666 colour, and the selected tab uses the same
        // blue as the indicator line.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text666), getResources().getColor(R.color.blue1995ff));

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        // Linking the strip to the pager makes the tabs follow swipes and lets taps switch pages,
        // with tab labels taken from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(getString(R.string.my_activity));
        ivRight.setImageResource(R.drawable.title_plus);
        ivRight.setVisibility(View.VISIBLE);
        // The plus button opens PublishHodActivity on top of this screen, leaving this list in the
        // back stack.
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PublishHodActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_activities;
    }
}
