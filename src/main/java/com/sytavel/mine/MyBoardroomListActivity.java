/*
 * Lists the user's boardroom bookings as five swipeable pages: an all-items page and four review
 * states. A plus button in the title bar opens PublishBoardroomActivity. initView must have found
 * the pager and tab strip before initData builds the pages, because initPagerTab uses both views
 * directly. After layout, a posted task decides whether the tabs share the screen width or scroll,
 * based on how wide the strip turned out.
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
import com.sytavel.mine.fragment.boardroom.AllFragment;
import com.sytavel.mine.fragment.boardroom.CheckPendingFragment;
import com.sytavel.mine.fragment.boardroom.CheckUnqualifiedFragment;
import com.sytavel.mine.fragment.boardroom.CheckedFragment;
import com.sytavel.mine.fragment.boardroom.RevokedFragment;

import java.util.ArrayList;
import java.util.List;

public class MyBoardroomListActivity extends BaseActivity {

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Titles matched to mFragmentList by index; the adapter reads both lists, so they must stay
     * the same length and in the same order.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private Fragment mAllFragment;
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

    @Override
    protected void initTitle() {
        tvTitle.setText(R.string.my_boardroom);
        ivRight.setImageResource(R.drawable.title_plus);
        ivRight.setVisibility(View.VISIBLE);
        // Tapping the plus icon starts PublishBoardroomActivity from this package; this list stays
        // underneath it.
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PublishBoardroomActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The pager shows pages in the order they are added to mFragmentList: all, pending, passed,
     * refused, revoked. The order in which the fields are created has no effect on that.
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
        // Posting moves the width check until after the strip has been measured; read straight
        // after setupWithViewPager, getWidth would still return 0.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                //用TabLayout的宽度和手机屏幕的宽度比较
                int width = mTabLayout.getWidth();
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // Example: with a 720-pixel screen, a 600-pixel strip takes the fixed branch and
                // is stretched to the full width; an 800-pixel or a 720-pixel strip takes the
                // scrolling branch.
                if (width < metrics.widthPixels) {
                    //tabLayout的宽度小于屏幕宽度时，固定模式并平分宽度
                    mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                    //重新设置TabLayout的宽度，让TabLayout能填满整个屏幕
                    ViewGroup.LayoutParams layoutParams = mTabLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // The new width takes effect only once the params are set back on the view,
                    // which triggers a fresh layout.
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
        return R.layout.activity_my_boardroom;
    }
}
