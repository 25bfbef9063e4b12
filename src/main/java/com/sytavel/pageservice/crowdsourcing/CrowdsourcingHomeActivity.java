/*
 * Hosts the four bottom-tab pages in one container and shows only the selected page. onCreate gets
 * the fragments from CrowdsourcingBottomData and swaps in any the fragment manager restored under
 * tags "0" to "3". initView then adds the listener and the four custom tabs. Each selection runs a
 * transaction that adds the page on first use, hides all others and shows it, then recolours the
 * tab icons and text. The activity is added to ActivityManager on create and removed on destroy.
 */
package com.sytavel.pageservice.crowdsourcing;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.utils.ActivityManager;
import com.sytavel.utils.AnimateUtils;

public class CrowdsourcingHomeActivity extends FragmentActivity {

    private TabLayout mTabLayout;
    private Fragment[] mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crowsourcing_main2);
        ActivityManager.getInstance().addActivity(this);

        mFragments = CrowdsourcingBottomData.getFragments();
        // The tags looked up here are the ones onTabItemSelected writes, String.valueOf(position),
        // so a restored fragment at tag "2" replaces mFragments[2].
        if (savedInstanceState != null) {
            // Reuse the fragments the manager restored into home_container instead of adding new ones.
            for (int i = 0; i < mFragments.length; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
                if (restored != null) {
                    mFragments[i] = restored;
                }
            }
        }

        initView();
    }

    private void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.bottom_tab_layout);
        // The listener is registered before any tab exists, so the automatic selection of the
        // first added tab already reaches it and shows page 0.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabItemSelected(tab.getPosition());

                // While the first tab is being added, getTabCount is 1, so only tab 0 is
                // recoloured; the other tabs keep the default look set by getTabView.
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    View view = mTabLayout.getTabAt(i).getCustomView();
                    ImageView tabImageView = (ImageView) view.findViewById(R.id.tab_content_image);
                    TextView tv = (TextView) view.findViewById(R.id.tab_content_text);

                    if (i == tab.getPosition()) {
                        tabImageView.setImageResource(CrowdsourcingBottomData.mTabResPressed[i]);
                        tv.setTextColor(getResources().getColor(R.color.text0063f3));
                        AnimateUtils animateUtils = new AnimateUtils();
                        animateUtils.startJumpAnimate(tabImageView);

                    } else {
                        tabImageView.setImageResource(CrowdsourcingBottomData.mTabRes[i]);
                        tv.setTextColor(getResources().getColor(R.color.text666));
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

        // The count of 4 must match the length of the resource arrays and fragment array in
        // CrowdsourcingBottomData.
        for (int i = 0; i < 4; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(CrowdsourcingBottomData.getTabView(this, i)));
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
            case 3:
                fragment = mFragments[3];
                break;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A page not yet added is hidden in the same transaction it is added in, so it never
        // appears beside the current page before the show below.
        if (fragment != null && !fragment.isAdded()) {
            transaction.hide(fragment);
            transaction.add(com.sytavel.R.id.home_container, fragment, String.valueOf(position));
        }
        // Every page is hidden first and then only the chosen one is shown, so exactly one page is
        // visible when the transaction runs.
        for (Fragment f : mFragments) {
            transaction.hide(f);
        }
        transaction.show(fragment);
        // Allowing state loss keeps the commit from throwing when a tab is selected after the
        // activity state has been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }
}
