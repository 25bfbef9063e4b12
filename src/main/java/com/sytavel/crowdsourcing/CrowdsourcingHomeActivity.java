/*
 * Main screen of the crowdsourcing section: four custom bottom tabs switch between four fragments
 * in one container. The selected fragment is shown and the others are hidden, so each keeps its
 * own state. onCreate registers the activity with the shared ActivityManager, which onDestroy
 * undoes. It then creates the fragments, removes any the system restored and builds the tabs.
 * Adding the first tab selects it, which fires the listener that adds and shows fragment 0, so the
 * listener must be attached before any tab is added.
 */
package com.sytavel.crowdsourcing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import com.sytavel.R;
import com.sytavel.activity.ActivityManager;
import com.sytavel.utils.AnimateUtils;

/**
 * 众包 主界面 */
public class CrowdsourcingHomeActivity extends FragmentActivity {
    /**
     * Index-aligned with tab positions and created once per activity instance.
     */
    private Fragment[] mFragments;
    private TabLayout mTabLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crowsourcing_main2);
        ActivityManager.getInstance().addActivity(this);
        mFragments = CrowdsourcingBottomData.getFragments();
        if (savedInstanceState != null) {
            // Fragments restored by the system are dropped; fresh instances are added on selection.
            List<Fragment> restored = getSupportFragmentManager().getFragments();
            // Without this removal, restored copies would stay in the container next to the new
            // instances, and the activity holds no reference with which to hide them.
            if (restored != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (Fragment old : restored) {
                    if (old != null) {
                        transaction.remove(old);
                    }
                }
                // commitNow applies the removals at once, before initView adds tabs and the first
                // selection adds the fresh fragments.
                transaction.commitNow();
            }
        }
        initView();
    }

    private void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.bottom_tab_layout);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabItemSelected(tab.getPosition());
                // Repaints every tab: the selected one gets the pressed icon, the highlight colour
                // and a jump animation, and the rest go back to defaults.
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    // Each tab is created with a custom view from getTabView, so getCustomView has
                    // a view to search.
                    View view = mTabLayout.getTabAt(i).getCustomView();
                    ImageView tabIcon = view.findViewById(R.id.tab_content_image);
                    TextView tabText = view.findViewById(R.id.tab_content_text);
                    if (i == tab.getPosition()) {
                        tabIcon.setImageResource(CrowdsourcingBottomData.mTabResPressed[i]);
                        tabText.setTextColor(getResources().getColor(R.color.text0063f3));
                        AnimateUtils animateUtils = new AnimateUtils();
                        animateUtils.startJumpAnimate(tabIcon);
                    } else {
                        tabIcon.setImageResource(CrowdsourcingBottomData.mTabRes[i]);
                        tabText.setTextColor(getResources().getColor(R.color.text666));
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

        // The count of four matches the data arrays; the first addTab selects tab 0 and fires
        // onTabSelected.
        for (int i = 0; i < 4; i ++ )
        mTabLayout.addTab(mTabLayout.newTab()
                .setCustomView(CrowdsourcingBottomData.getTabView(this, i)));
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

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();//开启碎片事务
        if (fragment != null) {
            // A fragment is added only on its first selection and is added hidden; later
            // selections only toggle visibility.
            if (!fragment.isAdded()) {//如果没有被添加过
                transaction.hide(fragment);
                transaction.add(R.id.home_container, fragment);//添加到容器中
            }
        }
        //隐藏所有碎片
        for (Fragment fragment1 : mFragments) {
            transaction.hide(fragment1);
        }
        transaction.show(fragment);//显示选中的碎片
        // Lets the switch go through even after the activity's state has been saved; the change
        // may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }


}
