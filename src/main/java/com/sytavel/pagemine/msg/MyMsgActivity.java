/*
 * Shows the user's notices in two swipeable tabs, an unread fragment and a read fragment, driven
 * by a ViewPager and TabLayout. The "清除" title button calls batchReadMessage for the stored user
 * id. On success it shows the server message and posts the "event_refresh_notice_list" bus event;
 * on failure it shows only the error message.
 */
package com.sytavel.pagemine.msg;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyMsgListReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.msg.fragment.ReadFragment;
import com.sytavel.pagemine.msg.fragment.UnreadFragment;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的通知（我的消息）
 */

public class MyMsgActivity extends BaseActivity {


    /**
     * Titles and fragments are paired by index: the title at position i labels the fragment at
     * position i.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    private Fragment mUnreadFragment;
    private Fragment mReadFragment;

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我的通知");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("清除");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request carries only the customer user id, read from SPUtils under
                // "park_user_id".
                MyMsgListReq req = new MyMsgListReq();
                req.setCustomerUserId(SPUtils.get("park_user_id"));
                RetrofitFactory.getInstance(mContext).create(RequestService.class)
                        .batchReadMessage(req)
                        .enqueue(new MyCallback<Result>(mContext) {
                            @Override
                            protected void onSuccess(Result resp) {
                                ToastUtil.showToast(mContext, resp.getMessage());
                                // The refresh event is posted only on success, so a failed clear
                                // leaves the lists as they were.
                                sendMsg();
                            }

                            @Override
                            protected void onFail(String msg, int errorCode) {
                                ToastUtil.showToast(mContext, msg);
                            }
                        });
            }
        });
    }

    private void sendMsg() {
        // MyMsgDetailsActivity posts the same string after loading a message, so both paths use
        // one refresh signal.
        EventBus.getDefault().post("event_refresh_notice_list");
    }

    @Override
    protected void initData() {
        // Relies on mViewPager and mTabLayout having been assigned in initView.
        initPagerTab();
    }

    private void initPagerTab() {
        mUnreadFragment = new UnreadFragment();
        mReadFragment = new ReadFragment();
        mFragmentList.add(mUnreadFragment);
        mFragmentList.add(mReadFragment);
        mTitleList.add("未读通知");
        mTitleList.add("已读通知");

        // Fixed mode gives the two tabs equal shares of the bar width instead of scrolling.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // mTitleList , mFragmentList这2个List应该同步add数据
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(
                getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        // Links the tabs to the pager so swiping and tapping stay in step; tab labels come from
        // the adapter's titles.
        mTabLayout.setupWithViewPager(mViewPager);

        // 根据适配器设置标签
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_msg;
    }
}
