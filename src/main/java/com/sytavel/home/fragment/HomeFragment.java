/*
 * Hosts three child fragments in one frame, switches among them from a top navigation view, and
 * lets the user change the current park. initData shows the saved park name, creates the fragments
 * once, wires the listeners and shows tab 0. A park chosen on the selection screen comes back
 * through onActivityResult. That method saves the park id and posts string events over EventBus so
 * that subscribers such as NewsFragment reload.
 */
package com.sytavel.home.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.home.activity.SelectProjectActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.view.HomeTopNavView;

import de.greenrobot.event.EventBus;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private Fragment[] mFragments;
    private HomeTopNavView vHomeTop;
    private TextView tvSwitchPark;

    @Override
    protected int getContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        vHomeTop = (HomeTopNavView) view.findViewById(R.id.v_home_top);
        tvSwitchPark = (TextView) view.findViewById(R.id.tv_switch_park);
    }

    @Override
    protected void initData() {
        tvSwitchPark.setText(SPUtils.get("park_name"));

        initFragments();
        initListener();
        onTabItemSelected(0);
    }

    private void initFragments() {
        // The array index is the tab number that the top navigation view passes in. The instances
        // live as long as this fragment, so switching tabs reuses them.
        mFragments = new Fragment[3];
        mFragments[0] = new WorkSpaceFragment();
        mFragments[1] = new ParkFragment();
        mFragments[2] = new FoundFragment();
    }

    private void initListener() {
        tvSwitchPark.setOnClickListener(this);
        vHomeTop.setOnTabChangeListener(new HomeTopNavView.OnTabChangeListener() {
            @Override
            public void onTabChange(int tab) {
                onTabItemSelected(tab);
            }
        });
    }

    private void onTabItemSelected(int tab) {
        Log.e("AAA", "onTabItemSelected: tab=" + tab);
        Fragment fragment = null;
        switch (tab) {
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

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transcation = fragmentManager.beginTransaction();
        Log.e("AAA", "onTabItemSelected: fragment=" + fragment + ",fragment.isAdded()=" + fragment.isAdded());
        // A fragment is added to the frame only the first time its tab is picked, and later picks
        // only change which page is visible.
        if (fragment != null && !fragment.isAdded()) {
            transcation.hide(fragment);
            transcation.add(R.id.frame_layout, fragment);
        }
        // Every page is hidden and then the chosen one is shown, so one page is visible after the
        // commit. For example, picking tab 2 while tab 0 is shown hides pages 0, 1 and 2, then
        // shows page 2.
        for (Fragment fragment1 : mFragments) {
            transcation.hide(fragment1);
        }
        transcation.show(fragment);
        // This commit does not throw if the host's state has already been saved, but the change
        // can then be lost on restore.
        transcation.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_switch_park:
                Intent intent = new Intent(getContext(), SelectProjectActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 选择园区后返回
        if (resultCode == 2) {
            String parkName = data.getStringExtra("parkName");
            String parkId = data.getStringExtra("parkId");
            tvSwitchPark.setText(parkName);
            // The park id is saved before the events are posted, so listeners that read it, such
            // as the news request, use the new park.
            SPUtils.save("park_id", parkId);
            EventBus.getDefault().post("event_refresh_workspace");
            EventBus.getDefault().post("event_park_activities_refresh");
            EventBus.getDefault().post("event_refresh_news_list");
        }
    }
}
