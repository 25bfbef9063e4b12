/*
 * Shows a fixed-mode tab bar over a fragment container and switches between the two publish pages
 * from CrowdsPublishPageData. Selecting a tab shows its fragment, hides the others and recolours
 * the tab labels. The listener is registered before the tabs are added. Because TabLayout
 * automatically selects the first tab added, that first addTab runs the listener and shows page 0.
 */
package com.sytavel.crowdsourcing;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

public class CrowdsPublishMgtActivity extends BaseActivity {

    private TabLayout mTabLayout;

    /**
     * mFragments is created once in initData, and index i belongs to tab i.
     */
    private Fragment[] mFragments;

    @Override
    protected void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("发布管理");
    }

    @Override
    protected void initData() {
        mFragments = CrowdsPublishPageData.getFragments();
        initPagerTab();
    }

    void initPagerTab() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabItemSelected(tab.getPosition());

                // Every tab is recoloured, so exactly one label has the selected colour. This
                // relies on each tab's custom view containing tab_content_text, which getTabView
                // provides.
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabItem = mTabLayout.getTabAt(i);
                    TextView tab_content_text = (TextView) tabItem.getCustomView().findViewById(R.id.tab_content_text);

                    if (i == tab.getPosition()) {
                        tab_content_text.setTextColor(getResources().getColor(R.color.text0063f3));
                    } else {
                        tab_content_text.setTextColor(getResources().getColor(R.color.text999));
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

        // The loop adds one tab per fragment, so the tab count always matches mFragments.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < mFragments.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(CrowdsPublishPageData.getTabView(this, i));
            mTabLayout.addTab(tab);
        }
    }


    private void onTabItemSelected(int position) {
        Fragment fragment = null;
        // Only positions 0 and 1 map to a fragment.
        switch (position) {
            case 0:
                fragment = mFragments[0];
                break;
            case 1:
                fragment = mFragments[1];
                break;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // A fragment is added to the container the first time its tab is selected, and later
        // selections reuse it.
        if (fragment != null && !fragment.isAdded()) {
            transaction.hide(fragment);
            transaction.add(R.id.fl_container, fragment);
        }
        // All fragments are hidden and then the chosen one is shown in the same transaction, so
        // the later show wins. For example, selecting tab 1 after tab 0 hides both, then shows
        // fragment 1.
        for (Fragment fragment1 : mFragments) {
            transaction.hide(fragment1);
        }
        transaction.show(fragment);
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        transaction.commitAllowingStateLoss();

    }


    @Override
    protected int getContentView() {
        return R.layout.activity_crowds_publish_magt;
    }
}
