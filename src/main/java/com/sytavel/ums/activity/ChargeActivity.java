/*
 * Shows payment status for one property in two tabs, unpaid and paid, each a fragment given the
 * property id from the launching intent. The title-bar button opens a filter screen with the
 * current filters under request code 100. When that screen returns with data, the chosen filters
 * are stored. They are then posted on the default EventBus as a GridsBaseEvent tagged "jiaofei"
 * for any subscriber.
 */
package com.sytavel.ums.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.ums.fragment.PayedFragment;
import com.sytavel.ums.fragment.UnPayFragment;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * ["描述"]缴费情况
 */

public class ChargeActivity extends BaseWrapActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private Fragment mUnPayFragment;// 未缴fragment
    private Fragment mPayedFragment;// 已缴fragment
    private String mStartTime;
    private String mEndTime;
    private String itemName;
    /**
     * Only filled from the filter result; unlike the other filters it is not sent back to the
     * filter screen.
     */
    private String mTypeName;
    private String mHouseId;// 房产id

    @Override
    protected void initTitle() {
        tvTitle.setText("缴费情况");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_owner_hirer;
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        tvRight.setText("筛选");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchILiDaAty.class);
                // Sends the last chosen filters so the search screen can show them; on the first
                // open they are all null.
                intent.putExtra("key_type", "jiaofei");
                intent.putExtra("mStartTime", mStartTime);
                intent.putExtra("mEndTime", mEndTime);
                intent.putExtra("itemName", itemName);
                // Request code 100 is the value matched in onActivityResult.
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void initData() {
        mHouseId = getIntent().getStringExtra("key_id");
        initPagerTab();
    }

    @Override
    protected void initListener() {

    }

    private void initPagerTab() {
        mUnPayFragment = new UnPayFragment();
        mPayedFragment = new PayedFragment();
        // One Bundle instance is set as the arguments of both fragments, so both receive the same
        // "houseId".
        Bundle bundle = new Bundle();
        bundle.putString("houseId", mHouseId);
        mUnPayFragment.setArguments(bundle);
        mPayedFragment.setArguments(bundle);

        mFragmentList.add(mUnPayFragment);
        mFragmentList.add(mPayedFragment);

        // Title order must match fragment order: index 0 is unpaid, index 1 is paid.
        mTitleList.add("未缴");
        mTitleList.add("已缴");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);//设置tab模式，当前为系统默认模式
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        // Called after the adapter is set, so the tabs are created from its page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // A result without an Intent, such as a cancelled filter screen, keeps the previous
            // filters and posts nothing.
            if (data == null) return;
            mStartTime = data.getStringExtra("mStartTime");
            mEndTime = data.getStringExtra("mEndTime");
            itemName = data.getStringExtra("itemName");
            mTypeName = data.getStringExtra("typeName");
            // 发送筛选条件事件，用于Fragment搜索
            GridsBaseEvent baseEvent = new GridsBaseEvent();
            // The "jiaofei" tag matches the key_type value sent to the filter screen.
            baseEvent.data = "jiaofei";
            baseEvent.mStartTime = mStartTime;
            baseEvent.mEndTime = mEndTime;
            baseEvent.itemName = itemName;
            baseEvent.typeName = mTypeName;
            EventBus.getDefault().post(baseEvent);
        }
    }

}
