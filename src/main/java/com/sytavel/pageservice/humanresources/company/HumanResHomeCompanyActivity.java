/*
 * Company-side home screen with a three-tab bottom bar: picking a tab shows the matching fragment
 * from CompanyBottomData in home_container and hides the rest, then swaps every tab's icon and
 * text colour between pressed and normal. Each fragment is added under its position as a tag ("0",
 * "1", "2"), and onCreate uses those tags to reuse fragments restored after recreation instead of
 * adding duplicates. The listener is attached before the tabs are added, so adding the first tab
 * selects it and shows fragment 0.
 */
package com.sytavel.pageservice.humanresources.company;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;

/**
 * 人才帮主页面（企业）
 */
public class HumanResHomeCompanyActivity extends FragmentActivity {

    private TabLayout mTabLayout;
    /**
     * Index i is both the bottom tab position and the fragment's tag String.valueOf(i); replacing
     * an entry in onCreate keeps that pairing.
     */
    private Fragment[] mFragments;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_human_res_home);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        mFragments = CompanyBottomData.getFragments();
        // After recreation, reuse the fragments the manager restored instead of adding new ones.
        for (int i = 0; i < mFragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                mFragments[i] = restored;
            }
        }
        initView();

    }

    private void initView() {
        mTabLayout = findViewById(R.id.bottom_tab_layout);
        // Registered before any tab exists: TabLayout selects the first tab added, which runs
        // onTabSelected for position 0 and shows the first page without an explicit call.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                HumanResHomeCompanyActivity.this.onTabItemSelected(tab.getPosition());
                // Restyles every tab, not just the old and new ones. For example, selecting tab 1
                // gives tab 1 mTabResPressed[1] and blue text, and tabs 0 and 2 their mTabRes
                // icons and grey text. Both icon arrays need an entry for each tab, and each
                // custom view needs both child ids.
                for (int i = 0; i < mTabLayout.getTabCount(); i++)
                {
                    TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
                    View customView = tabAt.getCustomView();
                    ImageView tabImageView = (ImageView)customView.findViewById(R.id.tab_content_image);
                    TextView tabTextview = (TextView)customView.findViewById(R.id.tab_content_text);
                    if (i == tab.getPosition())
                    {
                        tabImageView.setImageResource(CompanyBottomData.mTabResPressed[i]) ;

                        tabTextview.setTextColor(getResources().getColor(R.color.blue_1972f4)) ;

                    }else
                    {
                        tabImageView.setImageResource(CompanyBottomData.mTabRes[i]) ;

                        tabTextview.setTextColor(getResources().getColor(R.color.grey_bbb)) ;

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
        // The count of 3 must match the three cases in onTabItemSelected and the length of
        // mFragments.
        for (int i = 0; i < 3; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(CompanyBottomData.getTabView(this,i)));
        }

    }

    /**
     * 底部标签点击切换页面
     */
    private void onTabItemSelected(int position) {
        Fragment currentFragment = null;
        // Any position other than 0 to 2 leaves currentFragment null.
        switch (position) {
            case 0:
                currentFragment = mFragments[0];
                break;
            case 1:
                currentFragment = mFragments[1];
                break;
            case 2:
                currentFragment = mFragments[2];
                break;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // A fragment is added only the first time it is chosen, tagged with its position so
        // onCreate can find it after recreation; fragments already added, or restored, are just
        // shown.
        if (currentFragment != null && !currentFragment.isAdded()) {
            transaction.hide(currentFragment);
            transaction.add(R.id.home_container, currentFragment, String.valueOf(position));
        }

        // Hides every fragment, the chosen one included; the show call after this loop wins, so
        // only the chosen fragment stays visible.
        for (Fragment fragment : mFragments) {
            transaction.hide(fragment);
        }
        transaction.show(currentFragment);
        // Allows the switch to commit even after state has been saved, at the cost that this
        // change may not be kept if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

}
