/*
 * Hosts the shop module's bottom tabs: TabLayout tabs built from ElecBizBottomData switch between
 * four fragments kept in one container. The fragments are shown and hidden rather than replaced,
 * so each keeps its state. onCreate fills mFragments, swapping in any fragment the FragmentManager
 * restored under the tag "elec_biz_tab_" plus its index. initView then registers the selection
 * listener before adding the tabs, so adding the first tab selects it and shows fragment 0.
 */
package com.sytavel.pageservice.elecbusiness;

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

public class ElecBizHomeActivity extends FragmentActivity {
    private TabLayout mTabLayout;
    /**
     * One fragment per tab position. After onCreate each entry is either the restored instance or
     * a new one; onTabItemSelected adds an entry to the manager only the first time its tab is
     * shown.
     */
    private Fragment[] mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elec_biz);

        mFragments = ElecBizBottomData.getFragments();
        // After recreation, reuse the fragments the manager restored instead of adding new ones.
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < mFragments.length; i++) {
            // This tag must match the one used by the add in onTabItemSelected, or restored
            // fragments would be stacked under newly added copies.
            Fragment restored = fm.findFragmentByTag("elec_biz_tab_" + i);
            if (restored != null) {
                mFragments[i] = restored;
            }
        }
        initView();
    }

    private void initView() {
        mTabLayout = findViewById(R.id.bottom_tab_layout);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabItemSelected(tab.getPosition());

                // Repaints every tab, not just the old and new ones, so each icon and text colour
                // always matches the current position.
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

        // The listener is registered above first because adding the first tab to an empty
        // TabLayout selects it, which fires onTabSelected for position 0. The count of 4 must
        // match the arrays in ElecBizBottomData.
        for (int i = 0; i < 4; i++) {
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
            // A fragment is added only on its first selection, tagged with its position. Hiding it
            // before the add keeps it from flashing before the show below.
            if (!fragment.isAdded()) {
                transaction.hide(fragment);
                transaction.add(R.id.home_container, fragment, "elec_biz_tab_" + position);
            }
        }

        // Hides every page, including the one about to be shown. The later show wins because the
        // transaction applies its operations in order.
        for (Fragment f : mFragments) {
            transaction.hide(f);
        }

        transaction.show(fragment);
        // commitAllowingStateLoss lets a tab switch go through even after state has been saved,
        // but that change is lost if the activity is then restored.
        transaction.commitAllowingStateLoss();
    }
}
