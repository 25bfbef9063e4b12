/*
 * Shows two solver lists, companies and personal experts, as pager tabs whose custom icon-and-text
 * views come from SolverData. initData reads the starting tab from the intent, builds the pager
 * and tabs, then wires each industry dialog to its fragment. Tapping a tab that is already
 * selected opens that tab's industry dialog, and the chosen industry goes to the matching list
 * fragment. Selecting or reselecting a tab restyles every tab, so only the selected tab shows the
 * pressed icon and blue text.
 */
package com.sytavel.pageservice.crowdsourcing;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pageservice.crowdsourcing.dialog.IndustryDialog;
import com.sytavel.pageservice.crowdsourcing.fragment.solver.CompanySolverListFragment;
import com.sytavel.pageservice.crowdsourcing.fragment.solver.PersonalSolverListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务商页面
 *
 * @ClassName SolverActivity
 */
public class SolverActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Each tab has its own filter dialog. Both are created in initView because initData and the
     * touch listeners use them.
     */
    private IndustryDialog mCompanyIndustryDialog;
    private IndustryDialog mPersonalIndustryDialog;

    private CompanySolverListFragment mCompanyFragment;
    private PersonalSolverListFragment mPersonalFragment;

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp);
        mTabLayout = findViewById(R.id.tabs);
        mCompanyIndustryDialog = new IndustryDialog(mContext, R.style.base_dialog);
        mPersonalIndustryDialog = new IndustryDialog(mContext, R.style.base_dialog);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("服务商");
    }

    @Override
    protected void initData() {
        // Defaults to 0, the company tab, when the intent carries no selectIndex.
        int index = getIntent().getIntExtra("selectIndex", 0);
        initPagerTab(index);
        mCompanyIndustryDialog.setOnFilterIndustryListener(new CompanyFilterIndustryImpl());
        mPersonalIndustryDialog.setOnFilterIndustryListener(new PersonalFilterIndustryImpl());
    }

    private void initPagerTab(int selectIndex) {
        mCompanyFragment = new CompanySolverListFragment();
        mPersonalFragment = new PersonalSolverListFragment();

        mFragmentList.add(mCompanyFragment);
        mFragmentList.add(mPersonalFragment);

        mTitleList.add("企业机构");
        mTitleList.add("个人专家");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        //使用适配器将ViewPager与Fragment绑定在一起
        final MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);

        //将TabLayout与ViewPager绑定在一起
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);

        // Custom views are attached after the binding calls, which build the tabs from the
        // adapter. The index picks the icon and title from SolverData.
        mTabLayout.getTabAt(0).setCustomView(SolverData.getTabView(mContext, 0));
        mTabLayout.getTabAt(1).setCustomView(SolverData.getTabView(mContext, 1));

        // The listener is registered before the select below, so the first selection also styles
        // the tabs. With selectIndex 0 the first tab is already selected, select() fires
        // onTabReselected, and changeTabStatus still runs.
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerImpl());
        //选中指定位置
        mTabLayout.getTabAt(selectIndex).select();
        //点击已选中的tab时弹出行业筛选框
        ((View) mTabLayout.getTabAt(0).getCustomView().getParent()).setOnTouchListener(new OnCompanyTabTouchListener());
        ((View) mTabLayout.getTabAt(1).getCustomView().getParent()).setOnTouchListener(new OnPersonalTabTouchListener());
    }

    /**
     * 该Tab选择监听
     */
    class OnTabSelectedListenerImpl implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {    //这里要注意下，因为上面自定义中并没有传选中和非选中的图片进去

            changeTabStatus(tab);

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

            changeTabStatus(tab);

        }
    }

    /**
     * 改变选中状态
     *
     * @param tab
     */
    private void changeTabStatus(TabLayout.Tab tab) {
        // The loop covers every tab, not just the given one, so the tab selected before is reset.
        // Tab counts above two would run past the two-entry icon arrays.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View tabView = mTabLayout.getTabAt(i).getCustomView();
            ImageView image = tabView.findViewById(R.id.tab_content_image);
            TextView name = tabView.findViewById(R.id.tab_content_text);
            if (i == tab.getPosition()) {
                image.setImageResource(SolverData.mTabResPressed[i]);
                name.setTextColor(getResources().getColor(R.color.blue_1972f4));
            } else {
                image.setImageResource(SolverData.mTabRes[i]);
                name.setTextColor(getResources().getColor(R.color.text999));
            }
        }
    }

    /**
     * 企业机构tap触摸监听
     */
    class OnCompanyTabTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && mTabLayout.getSelectedTabPosition() == 0) {
                mCompanyIndustryDialog.show();
            }
            // Returning false leaves the event to the tab, so the touch still selects it as usual.
            return false;
        }
    }

    /**
     * 个人专家tap触摸监听
     */
    class OnPersonalTabTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && mTabLayout.getSelectedTabPosition() == 1) {
                mPersonalIndustryDialog.show();
            }
            return false;
        }
    }

    /**
     * Passes the company dialog's chosen industry to the company list fragment.
     */
    class CompanyFilterIndustryImpl implements IndustryDialog.OnFilterIndustryListener {
        @Override
        public void onFilterIndustrySelected(String industry) {
            mCompanyFragment.onIndustrySelected(industry);
        }
    }

    class PersonalFilterIndustryImpl implements IndustryDialog.OnFilterIndustryListener {
        @Override
        public void onFilterIndustrySelected(String industry) {
            mPersonalFragment.onIndustrySelected(industry);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_facilitator;
    }

}
