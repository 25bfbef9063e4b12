/*
 * Hosts the personal human-resources home as a bottom bar of four tabs, each showing one fragment
 * in a shared container. onCreate gets the fragment array and swaps in any fragment the manager
 * kept under its index tag, then builds the tabs. Selecting a tab adds its fragment on first use
 * under that same index tag, hides the others and recolors each tab's icon and text.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;

/**
 * 人力资源首页： 个人
 */
public class HumanResHomePersonalActivity extends FragmentActivity {

    private Fragment[] mFragments;

    private TabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_human_res_home);

        StatusBarUtil.setImmersiveStatusBar(this, true);
        mFragments = PersonalBottomData.getFragments();
        // After recreation, reuse the fragments the manager restored instead of adding new ones.
        for (int i = 0; i < mFragments.length; i++) {
            // The tag is the array index as a string, the same tag onTabItemSelected gives when
            // adding, so slot 2 looks for tag "2".
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                mFragments[i] = restored;
            }
        }

        initView();
    }

    private void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.bottom_tab_layout);
        // The listener is registered before any tab is added. TabLayout selects the first tab
        // added to an empty strip, so adding tab 0 already fires onTabSelected and shows fragment
        // 0.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabItemSelected(tab.getPosition());

                //改变R.id.tab_content_image，R.id.tab_content_text的颜色
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
                    View customView = tabAt.getCustomView();
                    ImageView iv = (ImageView) customView.findViewById(R.id.tab_content_image);
                    TextView tv = (TextView) customView.findViewById(R.id.tab_content_text);
                    // The selected tab gets the pressed icon and blue text, and the others get the
                    // normal icon and gray text.
                    if (i == tab.getPosition()) {
                        iv.setImageResource(PersonalBottomData.mTabResPressed[i]);
                        tv.setTextColor(getResources().getColor(R.color.blue0063f3));
                    } else {
                        iv.setImageResource(PersonalBottomData.mTabRes[i]);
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
        //初始化 底部导航栏显示
        for (int i = 0; i < 4; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(PersonalBottomData.getTabView(this, i)));
        }
    }

    private void onTabItemSelected(int position) {
        Fragment fragment = null;
        // Positions 0 to 3 map straight to the array; any other position leaves fragment null.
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

        if (fragment != null) {
            // A fragment is added only once, tagged with its position. After that, switching tabs
            // only toggles visibility, so each fragment keeps its state between switches.
            if (!fragment.isAdded()) {
                transaction.hide(fragment);
                transaction.add(R.id.home_container, fragment, String.valueOf(position));
            }
        }
        // 隐藏所有fragment
        for (Fragment fg : mFragments) {
            transaction.hide(fg);
        }
        transaction.show(fragment);
        // commitAllowingStateLoss lets the switch go through even after state has been saved,
        // though such a change is not kept if the activity is then recreated.
        transaction.commitAllowingStateLoss();
    }
}
