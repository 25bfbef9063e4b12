/*
 * Shows the user's complaint records and suggestion records as two pages of a ViewPager, with two
 * tab labels and an indicator bar above them. The indicator is sized to half the window width. The
 * page-change listener keeps the tab selection and the indicator position in step with the current
 * page, both after a swipe and after a tab tap, since a tab tap only changes the pager's page. The
 * complaint tab starts selected to match page 0.
 */
package com.sytavel.pageservice.mysteward.activity;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pageservice.mysteward.fragment.MyComplainListFragment;
import com.sytavel.pageservice.mysteward.fragment.MySuggestionListFragment;

import java.util.ArrayList;
import java.util.List;

public class RecordMgtActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager mViewPager;
    private TextView tvMyComplain;
    private TextView tvMySuggestion;
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private Fragment mMyComplainListFragment;
    private Fragment mMySuggestionListFragment;

    private View vIndicator;
    private View vTitleDivider;
    /**
     * Window width in pixels; both the indicator width and its target positions are derived from
     * it.
     */
    private int mWindowWidth;

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp);
        tvMyComplain = findViewById(R.id.tv_my_complain);
        tvMySuggestion = findViewById(R.id.tv_my_suggestion);
        vIndicator = findViewById(R.id.v_indicator);
        vTitleDivider = findViewById(R.id.v_title_divider);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("记录管理");
        vTitleDivider.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mWindowWidth = getWindowManager().getDefaultDisplay().getWidth();
        Log.e(TAG, "initData: " + mWindowWidth);
        // Marks the complaint tab by hand because onPageSelected does not fire for the initial
        // page 0.
        tvMyComplain.setSelected(true);
        initIndicator();
        initPagerTab();
        initListener();
    }

    private void initListener() {
        tvMyComplain.setOnClickListener(this);
        tvMySuggestion.setOnClickListener(this);
    }

    private void initIndicator() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vIndicator.getLayoutParams();
        // Integer half of the window, e.g. 1080 px gives 540 px.
        layoutParams.width = mWindowWidth / 2;
        vIndicator.setLayoutParams(layoutParams);
    }

    private void translationX(int pos) {
        switch (pos) {
            case 0:
                // Target for page 0: the indicator is centred inside the left half. With width 540
                // in a 1080 window this is (540 - 540) / 2 = 0. The animation starts from the
                // view's current x and runs for 100 ms.
                ObjectAnimator animator = ObjectAnimator.ofFloat(vIndicator, "translationX", vIndicator.getX(), (mWindowWidth / 2 - vIndicator.getMeasuredWidth()) / 2);
                animator.setDuration(100);
                animator.start();
                break;
            case 1:
                // Target for page 1: the same centring offset, shifted by one half-window, e.g.
                // 540 + 0 = 540 for a 1080 window.
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(vIndicator, "translationX", vIndicator.getX(), mWindowWidth / 2 + (mWindowWidth / 2 - vIndicator.getMeasuredWidth()) / 2);
                animator2.setDuration(100);
                animator2.start();
                break;
        }
    }

    private void initPagerTab() {
        mMyComplainListFragment = new MyComplainListFragment();
        mMySuggestionListFragment = new MySuggestionListFragment();

        // Fragment order fixes the page indexes: 0 is complaints and 1 is suggestions, matching
        // onPageSelected, translationX and onClick.
        mFragmentList.add(mMyComplainListFragment);
        mFragmentList.add(mMySuggestionListFragment);

        mTitleList.add(getString(R.string.news));
        mTitleList.add(getString(R.string.activity));

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist, because exactly two fragments are added above.
                switch (position) {
                    case 0:
                        tvMyComplain.setSelected(true);
                        tvMySuggestion.setSelected(false);
                        translationX(0);
                        break;
                    case 1:
                        tvMySuggestion.setSelected(true);
                        tvMyComplain.setSelected(false);
                        translationX(1);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_complain:
                // Changing the page fires onPageSelected, which updates the tab selection and the
                // indicator. Tapping the tab that is already current changes nothing.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_my_suggestion:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_record_mgt;
    }
}
