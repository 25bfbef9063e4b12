/*
 * Shows a bottom tab bar whose tabs switch among fragments from AssetBottomData. All fragments
 * share one container, and a switch changes their visibility rather than replacing them. The
 * selection listener is registered before the tabs are added, because adding the first tab selects
 * it, and that must already show page 0. The activity registers itself with ActivityManager in
 * onCreate and removes itself in onDestroy.
 */
package com.sytavel.pageservice.asset;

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

/**
 * 资产安全首页：底部四个标签（资产管理、资产授权、授权管理、预警分析），
 * 每个标签的 Fragment 首次选中时加入 home_container，之后只显示或隐藏
 */
public class AssetHomeActivity extends FragmentActivity {

    private TabLayout mTabLayout;
    private Fragment[] mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_home);
        ActivityManager.getInstance().addActivity(this);

        mFragments = AssetBottomData.getFragments();
        for (int i = 0; i < mFragments.length; i++) {
            // These tags match the ones onTabItemSelected adds with. Without this lookup, a
            // recreated activity would add fresh fragments on top of the restored ones.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("asset_tab_" + i);
            if (restored != null) {
                mFragments[i] = restored;
            }
        }

        mTabLayout = findViewById(R.id.bottom_tab_layout);
        // 先挂监听再加标签：加入第一个标签时即选中并显示第0页
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabItemSelected(tab.getPosition());
                // Every tab's custom view is restyled on each selection, so only the selected tab
                // shows the pressed icon and highlight colour. This relies on each custom view
                // containing tab_content_image and tab_content_text.
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    View view = mTabLayout.getTabAt(i).getCustomView();
                    ImageView tabImageView = view.findViewById(R.id.tab_content_image);
                    TextView tv = view.findViewById(R.id.tab_content_text);
                    if (i == tab.getPosition()) {
                        tabImageView.setImageResource(AssetBottomData.mTabResPressed[i]);
                        tv.setTextColor(getResources().getColor(R.color.text0063f3));
                        new AnimateUtils().startJumpAnimate(tabImageView);
                    } else {
                        tabImageView.setImageResource(AssetBottomData.mTabRes[i]);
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

        for (int i = 0; i < mFragments.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(AssetBottomData.getTabView(this, i)));
        }
    }

    private void onTabItemSelected(int position) {
        Fragment fragment = mFragments[position];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the first selection of a position adds its fragment. Later selections reuse the
        // added fragment with its state.
        if (!fragment.isAdded()) {
            transaction.add(R.id.home_container, fragment, "asset_tab_" + position);
        }
        // Hiding every fragment and then showing the chosen one, in the same transaction, leaves
        // exactly one visible.
        for (Fragment f : mFragments) {
            transaction.hide(f);
        }
        transaction.show(fragment);
        // Commits even after state has been saved, so a late tab switch is not rejected. The
        // switch may then be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }
}
