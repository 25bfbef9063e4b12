/*
 * Hosts two list pages, complaints and suggestions, in a ViewPager under two text tabs with a
 * sliding indicator bar. initData reads the screen width, marks the first tab selected, places the
 * indicator, builds the pager and then wires the tab clicks. A tab click only changes the pager's
 * current item. The pager's page-selected callback is the single place that updates the tabs and
 * animates the indicator, so swipes and clicks end in the same state.
 */
package com.sytavel.mysteward.activity;

import android.animation.ObjectAnimator;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;
import com.sytavel.mysteward.fragment.MyComplainListFragment;
import com.sytavel.mysteward.fragment.MySuggestionListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *Description : 记录管理
 */
public class RecordMgtActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvMyComplain;
    private TextView tvMySuggestion;
    private View vIndicator;
    private View vTitleDivider;
    private ViewPager mViewPager;

    /**
     * Tab标题的列表
     */
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Tab填充的Fragment集合
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    private Fragment mMyComplainListFragment;
    private Fragment mMySuggestionListFragment;

    /**
     * Screen width in pixels; set in initData before initIndicator runs, and read again by every
     * indicator animation.
     */
    private int mWindowWidth;

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        tvMyComplain = (TextView) findViewById(R.id.tv_my_complain);
        tvMySuggestion = (TextView) findViewById(R.id.tv_my_suggestion);
        vIndicator = (View) findViewById(R.id.v_indicator);
        vTitleDivider = (View) findViewById(R.id.v_title_divider);

    }

    @Override
    protected void initTitle() {
        tvTitle.setText("记录管理");
        vTitleDivider.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        //获取屏幕宽度
        mWindowWidth = getWindowManager().getDefaultDisplay().getWidth();
        //初始化为选择我的投诉
        tvMyComplain.setSelected(true);

        // Must follow the width lookup above, since the start position is computed from
        // mWindowWidth.
        initIndicator();

        initPagerTab();

        initListener();
    }

    private void initListener() {
        tvMyComplain.setOnClickListener(this);
        tvMySuggestion.setOnClickListener(this);

    }

    /**
     * Measuring with 0, 0 (unspecified specs) gives the bar its wanted width before layout, so
     * getMeasuredWidth is usable here. The offset centres the bar on the middle of the left half:
     * with a 1080 px screen and a 60 px bar, 1080 / 4 - 60 / 2 = 240.
     */
    private void initIndicator() {
        //测量控件，为了得到控件的宽高信息
        vIndicator.measure(0, 0);
        //设置初始进入的位置，根据的是view的宽高信息
        vIndicator.setTranslationX(mWindowWidth / 4 - vIndicator.getMeasuredWidth() / 2);
    }

    /**
     * Slides the indicator from its current x to the centre of the chosen half in 100 ms; any
     * position other than 0 or 1 does nothing. For 1, with 1080 px and a 60 px bar, the target is
     * 1080 - 270 - 30 = 780, which puts the bar's centre at 810.
     */
    private void translationX(int position) {
        ObjectAnimator animator = null;
        switch (position) {
            case 0:
                //平移的动画
                animator = ObjectAnimator.ofFloat(vIndicator,
                        "translationX", vIndicator.getX(), mWindowWidth / 4 - vIndicator.getMeasuredWidth
                                () / 2);
                //动画持续的时间
                animator.setDuration(100);
                //开启动画
                animator.start();
                break;
            case 1:
                    animator = ObjectAnimator.ofFloat(vIndicator, "translationX", vIndicator.getX(), mWindowWidth - mWindowWidth / 4 - vIndicator.getMeasuredWidth() / 2);
                animator.setDuration(100);
                animator.start();
                break;
        }
    }

    private void initPagerTab() {
        initTabContent();

        // The lists keep the order initTabContent gave them, so page 0 is the complaint list and
        // page 1 the suggestion list, matching the indices used in onPageSelected and onClick.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);

        //切换监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //切换需要做什么改动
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
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Appends to the lists, so a second call would add duplicate pages.
     */
    private void initTabContent() {
        mMyComplainListFragment = new MyComplainListFragment();
        mMySuggestionListFragment = new MySuggestionListFragment();

        mFragmentList.add(mMyComplainListFragment);
        mFragmentList.add(mMySuggestionListFragment);

        mTitleList.add(getString(R.string.news));
        mTitleList.add(getString(R.string.activity));

    }


    /**
     * Only switches the page; the highlight and the indicator follow through onPageSelected.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_complain:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_my_suggestion:
                mViewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_record_mgt;
    }
}
