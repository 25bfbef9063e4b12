/*
 * Shows three startup ad pages in turn and then moves on to login or home. Image URLs arrive as
 * intent extras and each one is passed to one fragment; initPagerTab adds all three hidden to one
 * container and shows the first. Each "finish" string event advances to the next page and moves
 * the selected dot. The third event, or a tap on the skip text, calls startLoginOrHome, which
 * picks the next screen from the stored user id and finishes this activity.
 */
package com.sytavel.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.login.startup.StartupAdvFragment1;
import com.sytavel.login.startup.StartupAdvFragment2;
import com.sytavel.login.startup.StartupAdvFragment3;
import com.sytavel.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：app启动时广告页，有三个广告Fragment
 */
public class StartupAdvActivity extends BaseActivity implements View.OnClickListener {

    private View vDot1;
    private View vDot2;
    private View vDot3;
    private TextView tvRightNow; // 立即进入
    /**
     * Held both here and in mFragmentList; onTabItemSelected indexes the list, so the order 1, 2,
     * 3 matters.
     */
    private Fragment startupAdvFragment1, startupAdvFragment2, startupAdvFragment3;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private String imgUrl1, imgUrl2, imgUrl3;


    @Override
    protected int getContentView() {
        return R.layout.activity_startup_adv;
    }

    @Override
    protected void initView() {
        vDot1 = findViewById(R.id.v_dot1);
        vDot2 = findViewById(R.id.v_dot2);
        vDot3 = findViewById(R.id.v_dot3);
        tvRightNow = findViewById(R.id.tv_right_now);
    }

    @Override
    protected void initData() {
        imgUrl1 = getIntent().getStringExtra("imgUrl1");
        imgUrl2 = getIntent().getStringExtra("imgUrl2");
        imgUrl3 = getIntent().getStringExtra("imgUrl3");
        // The first dot starts selected to match page 0, which initPagerTab shows.
        vDot1.setSelected(true);
        initPagerTab();
        initListener();
    }

    private void initListener() {
        tvRightNow.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right_now:
                startLoginOrHome();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initTitle() {

    }

    private void initPagerTab() {
        // Looks up fragments the manager may already hold, for example after the activity is
        // recreated, so they are reused instead of being created again.
        startupAdvFragment1 = getSupportFragmentManager().findFragmentByTag("startup_adv1");
        startupAdvFragment2 = getSupportFragmentManager().findFragmentByTag("startup_adv2");
        startupAdvFragment3 = getSupportFragmentManager().findFragmentByTag("startup_adv3");

        if (startupAdvFragment1 == null) {
            startupAdvFragment1 = new StartupAdvFragment1();
            Bundle bundle1 = new Bundle();
            bundle1.putString("imgUrl1", imgUrl1);
            startupAdvFragment1.setArguments(bundle1);
        }

        if (startupAdvFragment2 == null) {
            startupAdvFragment2 = new StartupAdvFragment2();
            Bundle bundle2 = new Bundle();
            bundle2.putString("imgUrl2", imgUrl2);
            startupAdvFragment2.setArguments(bundle2);
        }

        if (startupAdvFragment3 == null) {
            startupAdvFragment3 = new StartupAdvFragment3();
            Bundle bundle3 = new Bundle();
            bundle3.putString("imgUrl3", imgUrl3);
            startupAdvFragment3.setArguments(bundle3);
        }

        mFragmentList.add(startupAdvFragment1);
        mFragmentList.add(startupAdvFragment2);
        mFragmentList.add(startupAdvFragment3);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A new fragment is added hidden under the tag startup_adv plus its 1-based index, which
        // is the same tag looked up above; fragments already added are only hidden.
        for (Fragment f : mFragmentList) {
            if (f != null && !f.isAdded()) {
                ft.hide(f);
                ft.add(R.id.fl_container, f, "startup_adv" + (mFragmentList.indexOf(f) + 1));
            } else if (f != null) {
                ft.hide(f);
            }
        }
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of the change possibly being lost on restore.
        ft.commitAllowingStateLoss();
        onTabItemSelected(0);
    }

    /**
     * Shows the page at position and hides the earlier ones; any position other than 0, 1 or 2
     * commits an empty transaction. Pages only move forward, so later pages never need hiding.
     */
    private void onTabItemSelected(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                transaction.show(mFragmentList.get(0));
                break;

            case 1:
                transaction.hide(mFragmentList.get(0));
                transaction.show(mFragmentList.get(1));
                break;

            case 2:
                transaction.hide(mFragmentList.get(0));
                transaction.hide(mFragmentList.get(1));
                transaction.show(mFragmentList.get(2));
                break;
            default:
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    private void startLoginOrHome() {
        Log.d("DDW", "startLoginOrHome : PARK_USER_ID = " + SPUtils.get("park_user_id"));
        // A null or empty stored user id sends the user to login; otherwise the user goes to home.
        if (TextUtils.isEmpty(SPUtils.get("park_user_id"))) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            startActivity(new Intent(mContext, HomeActivity.class));
        }
        // Finishing removes the ad screen, so the back button does not return to it.
        finish();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String eventStr) {
        // Each event string names the page that finished; when page 1 finishes, page 2 is shown
        // and the second dot is selected.
        if ("event_startup_adv1_finish".equals(eventStr)) {
            onTabItemSelected(1);
            vDot1.setSelected(false);
            vDot2.setSelected(true);
            vDot3.setSelected(false);
        }
        if ("event_startup_adv2_finish".equals(eventStr)) {
            onTabItemSelected(2);
            vDot1.setSelected(false);
            vDot2.setSelected(false);
            vDot3.setSelected(true);
        }
        if ("event_startup_adv3_finish".equals(eventStr)) {
            // When the last page finishes, the screen is left the same way as with the skip tap.
            startLoginOrHome();
        }
    }

}
