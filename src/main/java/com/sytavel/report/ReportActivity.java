/*
 * Shows three report pages chosen through a fixed-mode TabLayout with custom icon-and-text tabs.
 * initData takes a fresh fragment array from ReportData and then builds the tabs. The selection
 * listener is registered before any tab is added, because TabLayout selects the first tab added,
 * and that callback is what shows the first page. Each selection recolours every tab and swaps
 * which fragment is visible in home_container.
 */
package com.sytavel.report;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

public class ReportActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private Fragment[] mFragments;

    @Override
    protected void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("行政报表");
        tvRight.setText("查看明细");
        tvRight.setTextColor(getResources().getColor(R.color.blue0063f3));
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        mFragments = ReportData.getFragments();
        initPagerTab();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_report;
    }

    void initPagerTab(){
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabItemSelected(tab.getPosition());
                // Walks all tabs so the previously selected one gets its normal icon and grey text
                // back; the icon arrays are indexed by the same tab position.
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    View itemView = mTabLayout.getTabAt(i).getCustomView();
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.tab_content_image);
                    TextView textView = (TextView) itemView.findViewById(R.id.tab_content_text);
                    if (i == tab.getPosition()) {
                        imageView.setImageResource(ReportData.mTabResPressed[i]);
                        textView.setTextColor(getResources().getColor(R.color.text0063f3));
                    } else {
                        imageView.setImageResource(ReportData.mTabRes[i]);
                        textView.setTextColor(getResources().getColor(R.color.text999));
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
        // Three tabs, matching the three entries in each ReportData array and in mFragments.
        for (int i=0;i<3;i++) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(ReportData.getTabView(this,i)));
        }
    }

    private void onTabItemSelected(int position){
        Fragment fragment = null;
        switch (position){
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

        // A fragment not yet added is added hidden in this transaction. Then every fragment is
        // hidden and only the chosen one is shown, so earlier pages keep their state instead of
        // being recreated. commitAllowingStateLoss lets the commit go through even after the
        // activity's state has been saved.
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(fragment != null){
            if(!fragment.isAdded()){
                transaction.hide(fragment);
                transaction.add(R.id.home_container,fragment);
            }
        }
        for (Fragment f : mFragments) {
            transaction.hide(f);
        }
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }
}
