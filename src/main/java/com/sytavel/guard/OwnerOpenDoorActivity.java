/*
 * Presents the owner's door-opening screen as two swipeable tabs backed by fragments: dynamic
 * password first, then Bluetooth. The layout's pager and tab bar are looked up in initView.
 * initData then builds the adapter over parallel title and fragment lists and binds the tabs to
 * the pager. A title-bar icon can start the scan screen for a result. Returned results are handled
 * in onActivityResult, which shows a scanned string as a toast.
 */
package com.sytavel.guard;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;
import com.sytavel.guard.fragment.BluetoothOpenDoorFragment;
import com.sytavel.guard.fragment.DynamicPwdOpenDoorFragment;
import com.sytavel.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class OwnerOpenDoorActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private Fragment mBluetoothOpenDoorFragment;
    private Fragment mDynamicPwdOpenDoorFragment;
    private Fragment mQrCodeOpenDoorFragment;

    @Override
    protected void initTitle() {
        tvTitle.setText("业主开门");
        // The icon image is assigned but hidden at once, so the listener added in initListener
        // only fires if something makes the icon visible.
        ivRight.setImageResource(R.drawable.icon_code_b);
        ivRight.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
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
            public void onClick(View view) {
                startActivityForResult(new Intent(mContext, CaptureActivity.class),1);
            }
        });
    }

    /**
     * This relies on initView having already found mViewPager and mTabLayout; otherwise the calls
     * below throw. The two lists are fields that are only appended to, so a second call would
     * duplicate every tab.
     */
    void initPagerTab() {
        mBluetoothOpenDoorFragment = new BluetoothOpenDoorFragment();
        mDynamicPwdOpenDoorFragment = new DynamicPwdOpenDoorFragment();
        // Titles and fragments are matched by index, so add order must agree with the title order
        // below: index 0 is the dynamic password fragment and index 1 is Bluetooth.
        mFragmentList.add(mDynamicPwdOpenDoorFragment);
        mFragmentList.add(mBluetoothOpenDoorFragment);


        mTitleList.add("动态密码开门");
        mTitleList.add("蓝牙开门");
        // 设置模式
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
                mTitleList, mFragmentList);
        mViewPager.setAdapter(pagerAdapter);
        // This must follow setAdapter so the tabs can take their labels from the adapter's titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A toast appears only when the request code is 1000, the result is RESULT_OK and data is
        // non-null. It shows the "result" string extra.
        if(requestCode == 1000){
            if(resultCode == RESULT_OK){
                if(data!=null){
                    Toast.makeText(this,data.getStringExtra("result"),Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_owner_open_door;
    }


}
