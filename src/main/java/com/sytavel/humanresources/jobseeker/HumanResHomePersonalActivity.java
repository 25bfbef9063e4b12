/*
 * Hosts the job seeker's home with a four-tab bottom bar, where each tab shows one of the
 * fragments from PersonalBottomData inside home_container. A fragment is added on its first
 * selection, tagged with its index, and tabs switch by hiding every page and showing the chosen
 * one. When the activity is recreated, pages restored by the fragment manager are found by those
 * tags and put back into the array. They are then reused rather than added a second time.
 */
package com.sytavel.humanresources.jobseeker;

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

/**
 * 人力资源定制化框架个人Page
 * <br/>
 */
public class HumanResHomePersonalActivity extends FragmentActivity {

    private TabLayout mTabLayout;

    private Fragment[] mFragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_human_res_home);

        // Page instances indexed by tab position; the index doubles as the fragment tag.
        mFragments = PersonalBottomData.getFragments();
        if (savedInstanceState != null) {
            // Reuse pages restored by the fragment manager instead of adding new copies.
            for (int i = 0; i < mFragments.length; i++) {
                // The tag lookup works because onTabItemSelected adds each fragment with
                // String.valueOf(position) as its tag.
                Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
                if (restored != null) {
                    mFragments[i] = restored;
                }
            }
        }

        initView();
    }

    private void initView() {
        mTabLayout = findViewById(R.id.bottom_tab_layout);
        // The listener is attached before the tabs are added because TabLayout selects the first
        // tab added to an empty bar, and that callback is what shows the first page.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabItemSelected(tab.getPosition());

                // Restyles every tab: the selected index gets its pressed icon and blue text, the
                // others their normal icon and gray text; both icon arrays are indexed by tab
                // position.
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    TabLayout.Tab temp = mTabLayout.getTabAt(i);
                    View customView = temp.getCustomView();

                    ImageView icon = customView.findViewById(R.id.tab_content_image);
                    TextView text = customView.findViewById(R.id.tab_content_text);

                    if (i == tab.getPosition()) {
                        icon.setImageResource(PersonalBottomData.mTabResPressed[i]);
                        text.setTextColor(getResources().getColor(R.color.blue0063f3));
                    } else {
                        icon.setImageResource(PersonalBottomData.mTabRes[i]);
                        text.setTextColor(getResources().getColor(R.color.text666));
                    }
                }

            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        // Four tabs, matching the four cases in onTabItemSelected.
        for (int i = 0; i < 4; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(PersonalBottomData.getTabView(this, i)));
        }
    }

    /**
     * 选中某个view后在View中显示的fragment
     */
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
        //这里一定要判断fragment是否有被add过
        if (fragment != null) {
            // Adds a page only on its first selection; it is hidden before the add so it stays
            // hidden like the others until the show below.
            if (!fragment.isAdded()) {
                transaction.hide(fragment);
                transaction.add(R.id.home_container, fragment, String.valueOf(position));
            }
        }

        // Every page is hidden and then the chosen one is shown, so after the commit the selected
        // page is the one left visible.
        for (Fragment fg : mFragments) {
            transaction.hide(fg);
        }

        transaction.show(fragment);
        // Allowing state loss lets a tab switch commit even after the activity state has been
        // saved, at the cost that this change may not be restored.
        transaction.commitAllowingStateLoss();
    }
}
