/*
 * Builds the owner door-opening screen: a fixed-mode tab bar linked to a pager that holds a
 * dynamic-password page and a Bluetooth page, made from parallel title and fragment lists.
 * initView must run before initData because initPagerTab uses both widgets. A right-hand title
 * icon is wired to start CaptureActivity for a result, and results with request code 1000 are
 * shown as a toast.
 */
package com.sytavel.pagehome.guard.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pagehome.guard.fragment.BluetoothOpenDoorFragment;
import com.sytavel.pagehome.guard.fragment.DynamicPwdOpenDoorFragment;
import com.sytavel.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 业主开门
 */

public class OwnerOpenDoorActivity extends BaseActivity {

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Index i of this list titles index i of mFragmentList, so both must be appended in the same
     * order.
     */
    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    private List<Fragment> mFragmentList = new ArrayList<>();//页卡视图集合

    @Override
    protected int getContentView() {
        return R.layout.fragment_owner_open_door;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("业主开门");
        ivRight.setImageResource(R.drawable.icon_code_b);
        // The icon is hidden here, so its click listener only fires if something later makes it
        // visible.
        ivRight.setVisibility(View.GONE);
    }

    @Override
    protected void initView(){
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
    }

    @Override
    protected void initData() {
        initPagerTab();
        initListener();
    }

    private void initListener() {
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CaptureActivity.class);
                startActivityForResult(intent, 306);
            }
        });
    }

    /**
     * 初始化页卡
     */
    void initPagerTab(){
        // Appends without clearing the lists, so a second call would duplicate every tab.
        BluetoothOpenDoorFragment bluetoothOpenDoorFragment = new BluetoothOpenDoorFragment();
        DynamicPwdOpenDoorFragment dynamicPwdOpenDoorFragment = new DynamicPwdOpenDoorFragment();
        // The order sets tab position: the dynamic-password page is tab 0 and the Bluetooth page
        // is tab 1, matching the titles added below.
        mFragmentList.add(dynamicPwdOpenDoorFragment);
        mFragmentList.add(bluetoothOpenDoorFragment);
        mTitleList.add("动态密码开门");
        mTitleList.add("蓝牙开门");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        //给ViewPager设置适配器
        mViewPager.setAdapter(adapter);
        //将TabLayout和ViewPager关联起来。
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1000 that carries data is shown; any other
        // code, a cancel or a null Intent is ignored after the superclass has seen it.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            Toast.makeText(this, data.getStringExtra("result"), Toast.LENGTH_SHORT).show();
        }
    }
}
