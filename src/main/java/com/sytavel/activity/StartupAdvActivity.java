/*
 * Plays a three-page startup sequence, with each page a fragment that receives its image URL from
 * the launching intent's extras. Pages advance when the string events "event_startup_adv1_finish"
 * and "event_startup_adv2_finish" arrive in onEventMainThread, and three dot views mark the
 * current page. The skip button and the third finish event both call startLoginOrHome, which picks
 * the next screen by whether a customer user id is stored.
 */
package com.sytavel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.activity.startup.StartupAdvFragment1;
import com.sytavel.activity.startup.StartupAdvFragment2;
import com.sytavel.activity.startup.StartupAdvFragment3;
import com.sytavel.base.BaseActivity;
import com.sytavel.login.LoginActivity;
import com.sytavel.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class StartupAdvActivity extends BaseActivity implements View.OnClickListener{

    private Fragment startupAdvFragment1;
    private Fragment startupAdvFragment2;
    private Fragment startupAdvFragment3;
    /**
     * The list order sets the index used by onTabItemSelected and the tag suffix: index 0 gets tag
     * "startup_adv1".
     */
    private List<Fragment> mFragmentList=new ArrayList<>();
    private String imgUrl1,imgUrl2,imgUrl3;

    private TextView tvRightNow;
    private View vDot1;
    private View vDot2;
    private View vDot3;

    @Override
    protected int getContentView() {
        return R.layout.activity_startup_adv;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        vDot1=findViewById(R.id.v_dot1);
        vDot2=findViewById(R.id.v_dot2);
        vDot3=findViewById(R.id.v_dot3);
        tvRightNow=(TextView)findViewById(R.id.tv_right_now);
    }

    @Override
    protected void initData() {
        imgUrl1=getIntent().getStringExtra("imgUrl1");
        imgUrl2=getIntent().getStringExtra("imgUrl2");
        imgUrl3=getIntent().getStringExtra("imgUrl3");
        vDot1.setSelected(true);
        initPagerTab();
        initListener();
    }

    private void initListener(){
        tvRightNow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_right_now:
                startLoginOrHome();

                break;
        }
    }

    /**
     * Reuses fragments already found by tag, such as after the activity is recreated, so they are
     * not added twice. New fragments get their URL under the key "imgUrlN". All three pages are
     * hidden in one transaction, then page 0 is shown in a second one.
     */
    private void initPagerTab() {
        startupAdvFragment1=getSupportFragmentManager().findFragmentByTag("startup_adv1");
        startupAdvFragment2=getSupportFragmentManager().findFragmentByTag("startup_adv2");
        startupAdvFragment3=getSupportFragmentManager().findFragmentByTag("startup_adv3");

        if (startupAdvFragment1==null) {
            startupAdvFragment1=new StartupAdvFragment1();
            Bundle bundle1=new Bundle();
            bundle1.putString("imgUrl1",imgUrl1);
            startupAdvFragment1.setArguments(bundle1);
        }

        if (startupAdvFragment2==null) {
            startupAdvFragment2=new StartupAdvFragment2();
            Bundle bundle2=new Bundle();
            bundle2.putString("imgUrl2",imgUrl2);
            startupAdvFragment2.setArguments(bundle2);
        }

        if (startupAdvFragment3==null) {
            startupAdvFragment3=new StartupAdvFragment3();
            Bundle bundle3=new Bundle();
            bundle3.putString("imgUrl3",imgUrl3);
            startupAdvFragment3.setArguments(bundle3);
        }


        mFragmentList.add(startupAdvFragment1);
        mFragmentList.add(startupAdvFragment2);
        mFragmentList.add(startupAdvFragment3);

        android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragmentList) {
            if (fragment != null && !fragment.isAdded()) {
                fragmentTransaction.hide(fragment);
                // The tag is rebuilt from the list position, so it matches the lookup tags used
                // above.
                fragmentTransaction.add(R.id.fl_container, fragment, "startup_adv"+(mFragmentList.indexOf(fragment)+1));
            } else if (fragment != null) {
                fragmentTransaction.hide(fragment);
            }
        }
        // commitAllowingStateLoss avoids the exception that commit throws after the activity's
        // state has been saved.
        fragmentTransaction.commitAllowingStateLoss();
        onTabItemSelected(0);
    }

    /**
     * Shows the target page and hides only the pages before it, never later ones, so it supports
     * moving forward only. An index outside 0 to 2 commits an empty transaction.
     */
    private void onTabItemSelected(int index) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (index) {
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

    /**
     * Each finish event advances one page and moves the selected dot. Any other string is ignored.
     */
    @Override
    public void onEventMainThread(String name) {
        if("event_startup_adv1_finish".equals(name)){
            onTabItemSelected(1);
            vDot1.setSelected(false);
            vDot2.setSelected(true);
            vDot3.setSelected(false);
        }
        if("event_startup_adv2_finish".equals(name)){
            onTabItemSelected(2);
            vDot1.setSelected(false);
            vDot2.setSelected(false);
            vDot3.setSelected(true);
        }
        if("event_startup_adv3_finish".equals(name)){
            startLoginOrHome();
        }
    }

    /**
     * A missing or empty stored customer user id sends the user to login; otherwise the home
     * screen opens.
     */
    private void startLoginOrHome(){

        Log.d("DDW", "startLoginOrHome : CUSTOMER_USER_ID = "+SPUtils.get("customer_user_id"));

        if (TextUtils.isEmpty(SPUtils.get("customer_user_id"))) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            startActivity(new Intent(mContext, HomeActivity.class));
        }

        // Finishing removes this screen, so Back on the next screen does not return to the startup
        // pages.
        finish();
    }

}
