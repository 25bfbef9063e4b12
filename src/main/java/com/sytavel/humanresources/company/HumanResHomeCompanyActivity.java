/*
 * Hosts three bottom-tab pages whose fragments come from CompanyBottomData, and swaps them inside
 * one container by hiding and showing them. initView registers the selection listener before
 * adding the three custom tab views, so TabLayout's automatic selection of the first added tab
 * also runs the listener. On each selection onTabItemSelected adds the chosen fragment to
 * home_container the first time, hides every fragment and shows the chosen one. The listener
 * meanwhile repaints each tab's icon and text color from the pressed or normal resource arrays at
 * the same index.
 */
package com.sytavel.humanresources.company;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;

/**
 * 人社主页面
 */
public class HumanResHomeCompanyActivity extends FragmentActivity {


    private TabLayout mTabLayout;
    /**
     * Indexed by tab position. The fragments, the tabs and the icon arrays in CompanyBottomData
     * all share the same index.
     */
    private Fragment[] mFragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_human_res_home);

        // Loaded before initView because adding the first tab already triggers a selection, which
        // reads this array.
        mFragments = CompanyBottomData.getFragments();

        initView();
    }

    private void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.bottom_tab_layout);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabItemSelected(tab.getPosition());

                // Each tab's custom view must contain tab_content_image and tab_content_text, or
                // the cast lookups below find nothing.
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    View customView = mTabLayout.getTabAt(i).getCustomView();
                    ImageView image = (ImageView) customView.findViewById(R.id.tab_content_image);
                    TextView text = (TextView) customView.findViewById(R.id.tab_content_text);

                    if (i == tab.getPosition()) {
                        image.setImageResource(CompanyBottomData.mTabResPressed[i]);
                        text.setTextColor(getResources().getColor(R.color.blue_1972f4));
                    } else {
                        image.setImageResource(CompanyBottomData.mTabRes[i]);
                        text.setTextColor(getResources().getColor(R.color.grey_bbb));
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

        //初始化导航标签
        for (int i = 0; i < 3; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(CompanyBottomData.getTabView(this, i)));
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
            case 2:
                fragment = mFragments[2];
                break;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The isAdded check keeps a fragment from being added twice, so later selections reuse the
        // instance that is already added.
        if (fragment != null && !fragment.isAdded()) {
            transaction.hide(fragment);
            transaction.add(R.id.home_container, fragment);
        }

        // Hiding all fragments and then showing one leaves only the selected page visible,
        // whatever was shown before.
        for (Fragment f : mFragments) {
            transaction.hide(f);
        }

        transaction.show(fragment);
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved, at the cost that this change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

}
