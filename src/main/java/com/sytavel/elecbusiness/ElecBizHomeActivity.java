/*
 * Hosts the four shop sections behind a bottom TabLayout and shows one fragment at a time inside
 * home_container. Fragments are created from ElecBizBottomData and then replaced by any that the
 * FragmentManager restored under the elec_biz_tab_ tag, so a recreated activity keeps its existing
 * instances. Selecting a tab adds its fragment on first use, hides the others and shows it. It
 * also repaints every tab so that only the selected one uses the pressed icon and dark text.
 */
package com.sytavel.elecbusiness;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;

public class ElecBizHomeActivity extends FragmentActivity {
    private TabLayout mTabLayout;

    private Fragment[] mFragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elec_biz);
        mFragments = ElecBizBottomData.getFragments();
        // After recreation, reuse the fragments the manager restored instead of adding new ones.
        FragmentManager fm = getSupportFragmentManager();
        // The tag built here must match the one used when adding in onTabItemSelected, or restored
        // fragments would be missed and duplicates added.
        for (int i = 0; i < mFragments.length; i++) {
            Fragment restored = fm.findFragmentByTag("elec_biz_tab_" + i);
            if (restored != null) {
                mFragments[i] = restored;
            }
        }
        initView();
    }

    private void initView() {

        mTabLayout=(TabLayout) findViewById(R.id.bottom_tab_layout);
        // The listener is registered before any tab is added, so the first addTab, which TabLayout
        // selects automatically, already triggers onTabSelected and shows fragment 0.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //切换Fragment
                onTabItemSelected(tab.getPosition());
                //切换图片
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    View view = mTabLayout.getTabAt(i).getCustomView();
                    ImageView tabImage = (ImageView) view.findViewById(R.id.tab_content_image);
                    TextView tabText = (TextView) view.findViewById(R.id.tab_content_text);
                    if (i == tab.getPosition()) {
                        tabImage.setImageResource(ElecBizBottomData.mTabResPressed[i]);
                        tabText.setTextColor(getResources().getColor(R.color.text333));
                    } else {
                        tabImage.setImageResource(ElecBizBottomData.mTabRes[i]);
                        tabText.setTextColor(getResources().getColor(R.color.grey_bbb));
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



        // The count 4 must match the lengths of the ElecBizBottomData arrays and fragments.
        for (int i=0; i<4; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(ElecBizBottomData.getTabView(this, i)));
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
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (fragment != null) {
            // A fragment is added only once, tagged with its position, and selecting it again
            // later only toggles its visibility.
            if (!fragment.isAdded()) {
                transaction.hide(fragment);
                transaction.add(R.id.home_container, fragment, "elec_biz_tab_" + position);
            }
        }
        // Every fragment is hidden and the chosen one is shown last, so the show wins even for the
        // one just added and a single section stays visible.
        for (Fragment f : mFragments) {
            transaction.hide(f);
        }
        transaction.show(fragment);
        // Commits even after state has been saved, at the cost that such a change may be lost if
        // the activity is recreated.
        transaction.commitAllowingStateLoss();
    }
}
