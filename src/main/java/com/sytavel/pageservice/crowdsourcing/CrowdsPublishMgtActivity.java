/*
 * Shows two publish-management pages, company and staff, switched by a two-tab TabLayout. initData
 * first removes any fragments restored into fl_container, then takes fresh instances from
 * CrowdsPublishPageData and builds the tabs. Selecting a tab adds its fragment if it isn't added
 * yet, hides both pages and shows the chosen one, then recolors the tab titles.
 */
package com.sytavel.pageservice.crowdsourcing;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;

/**
 * 发布管理
 */
public class CrowdsPublishMgtActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private Fragment[] mFragments;

    @Override
    protected int getContentView() {
        return R.layout.activity_crowds_publish_magt;
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("发布管理");

    }

    @Override
    protected void initData() {
        // Fragments restored into fl_container are removed, so that only the new instances in
        // mFragments occupy it and an old page cannot show beside a new one.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_container) {
                restored.remove(f);
            }
        }
        restored.commitAllowingStateLoss();
        mFragments = CrowdsPublishPageData.getFragments();
        initPagerTab();
    }

    void initPagerTab() {
        // The listener is registered before any tab is added because TabLayout selects the first
        // tab added, and that selection is what shows page 0 on start.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabItemSelected(tab.getPosition());
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    View v = mTabLayout.getTabAt(i).getCustomView();
                    TextView tvTabTitle = v.findViewById(R.id.tab_content_text);
                    if (i == tab.getPosition()) {
                        // Each tab's custom view must contain tab_content_text. The selected title
                        // gets text0063f3 and the rest get text999.
                        tvTabTitle.setTextColor(getResources().getColor(R.color.text0063f3));
                    } else {
                        tvTabTitle.setTextColor(getResources().getColor(R.color.text999));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Two tabs, matching the two fragments and the two titles in CrowdsPublishPageData; index
        // i lines up in all three.
        for (int i = 0; i < 2; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(CrowdsPublishPageData.getTabView(this, i)));
        }
    }

    private void onTabItemSelected(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = mFragments[0];
                break;
            case 1:
                fragment = mFragments[1];
                break;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();//开启Fragment事务
        if (fragment != null) {
            // A new fragment is hidden as it is added, all pages are then hidden and only the
            // chosen one is shown, so a single transaction switches pages.
            if (!fragment.isAdded()) { // 如果fragment还没有added
                transaction.hide(fragment);
                transaction.add(R.id.fl_container, fragment);
            }
        }
        for (Fragment fragment1 : mFragments) {
            transaction.hide(fragment1);
        }
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }


}
