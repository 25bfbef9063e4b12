/*
 * Shows one activity's details, keyed by the "id" extra, as a tabbed pager with a header photo, a
 * status badge and a collect toggle in the title bar. initData reads the intent extras, builds the
 * tabs, wires the click listeners and then requests the details. A successful response fills the
 * badge, the collect state and the photo, then posts the whole response on EventBus. Tapping the
 * collect icon flips it at once and sends a collect or uncollect request; the icon flips back if
 * that request fails. A "event_refresh_hod_details" string event reloads the details.
 */
package com.sytavel.pagehome.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ActivityDetailsReq;
import com.sytavel.http.bean.request.CollectHodReq;
import com.sytavel.http.bean.request.WhetherColletReq;
import com.sytavel.http.bean.response.ActivityDetailsResp;
import com.sytavel.http.bean.response.WhetherColletResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagehome.fragment.ActivityCommentFragment;
import com.sytavel.pagehome.fragment.ActivityDetailsFragment;
import com.sytavel.pagemine.enterprise.dialog.ImageDialog;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 活动详情
 */

public class ActivityDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout mTabLayout;
    private ImageView ivPic;
    private ViewPager mViewPager;
    /**
     * Kept in step with mFragmentList: the title at index i labels the fragment at index i, so
     * both lists must be added to together.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private Fragment mDetailsFragment;
    private Fragment mCommentFragment;
    /**
     * Read from the "can_comment" extra; when false the pager has only the details tab.
     */
    private boolean showComment;//是否可以评论
    private String mActivityId;
    /**
     * Passed on to the details fragment as its "hideBottom" argument; this activity does not read
     * it otherwise.
     */
    private boolean hideBottom;//是否隐藏底部

    @Override
    protected int getContentView() {
        return R.layout.activity_activity_details;
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tabs);
        ivPic = findViewById(R.id.iv_pic);
        mViewPager = findViewById(R.id.vp);
        mIvActivityStatus = findViewById(R.id.iv_activity_status);
    }

    /**
     * Status badge, set by updateStatus from the details response.
     */
    private ImageView mIvActivityStatus;

    @Override
    protected void initTitle() {
        tvTitle.setText("活动详情");
        // The selector drawable shows the collected look while ivRight is selected, so the
        // selected flag doubles as the collect state.
        ivRight.setImageDrawable(mContext.getResources().getDrawable(R.drawable.selector_collect));
        ivRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        showComment = getIntent().getBooleanExtra("can_comment", false);

        mActivityId = getIntent().getStringExtra("id");

        hideBottom = getIntent().getBooleanExtra("hide_bottom", false);

        String titleName = getIntent().getStringExtra("title_name");
        // An absent or empty "title_name" extra falls back to the default title set in initTitle.
        tvTitle.setText(TextUtils.isEmpty(titleName) ? "活动详情" : titleName);

        // The dialog and the pager must exist before the listeners are set and before the response
        // arrives, because onClick and the success path use them.
        initImageDialog();

        initPagerTab();

        initListener();

        httpGetActivityDetails("1");

    }


    private ImageDialog mImageDialog;

    private void initImageDialog() {
        mImageDialog = new ImageDialog(mContext);
    }

    /**
     * Builds the pages: "详情" always at index 0 and "评论" at index 1 only when showComment is true,
     * each fragment getting the activity id as an argument.
     */
    private void initPagerTab() {
        mDetailsFragment = new ActivityDetailsFragment();
        Bundle data = new Bundle();
        data.putString("activityId", mActivityId);
        data.putBoolean("hideBottom", hideBottom);
        mDetailsFragment.setArguments(data);

        mFragmentList.add(mDetailsFragment);

        mTitleList.add("详情");

        if (showComment) {
            mTitleList.add("评论");
            mCommentFragment = new ActivityCommentFragment();
            Bundle data2 = new Bundle();
            data2.putString("activityId", mActivityId);
            mCommentFragment.setArguments(data2);
            mFragmentList.add(mCommentFragment);
        }

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text666),
                getResources().getColor(R.color.color_1F78FB));
        // The adapter takes both lists; tabs and pages only line up while they stay the same
        // length.
        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
    }

    private void initListener() {
        ivPic.setOnClickListener(this);
        ivRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pic:
                // mPhotoUrl stays null until the details request succeeds, so a tap before then
                // passes null together with the fallback drawable.
                mImageDialog.setImageUrl(mPhotoUrl, R.drawable.home_activity_pic_default);
                mImageDialog.show();
                break;

            case R.id.iv_right:
                // Repeated taps inside the fast-click window are dropped, so one tap cannot fire
                // two collect requests.
                if (AppUtils.isFastClick(R.id.iv_right)) {
                    return;
                }
                // The state is flipped before the request goes out: a tap on an unselected icon
                // selects it and sends collectHod, and a tap on a selected one sends deleteHod.
                ivRight.setSelected(!ivRight.isSelected());
                httpCollect(ivRight.isSelected());
                break;
        }

    }

    private void httpWhetherCollection() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        WhetherColletReq req = new WhetherColletReq();
        req.setActivityId(mActivityId);
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        service.whetherCollection(req).enqueue(new MyCallback<Result<WhetherColletResp>>(mContext) {
            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }

            @Override
            protected void onSuccess(Result<WhetherColletResp> response) {

            }
        });
    }


    /**
     * 根据 collection 设置收藏状态，"0" 表示未收藏
     */
    private void onHttpWhetherCollectionsSuccess(ActivityDetailsResp data) {
        // Only the exact string "0" counts as not collected; "1", any other value and null all
        // select the icon, because "0".equals(null) is false.
        if ("0".equals(data.getCollection())) {//未收藏
            ivRight.setSelected(false);
        } else {
            ivRight.setSelected(true);
        }
    }

    /**
     * 收藏活动
     */
    private void httpCollect(final boolean isCollect) {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        CollectHodReq req = new CollectHodReq();
        req.setActivityId(mActivityId);
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        Call<Result<Void>> callback = null;
        // isCollect is the state after the optimistic flip, so true means the user wants to
        // collect.
        if (isCollect) {//收藏
            callback = service.collectHod(req);
        } else {//取消收藏
            callback = service.deleteHod(req);
        }
        callback.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onFail(String msg, int errorCode) {
                // Restores the state from before the tap, undoing the optimistic flip.
                ivRight.setSelected(!isCollect);
                ToastUtils.show(mContext, msg);
            }

            @Override
            protected void onSuccess(Result<Void> response) {
                // A null result counts as failure: the icon is restored with no toast.
                if (response == null) {
                    ivRight.setSelected(!isCollect);
                    return;
                }
                onHttpCollectSuccess(isCollect);
                // The plain string event lets other EventBus subscribers refresh their collection
                // data.
                EventBus.getDefault().post("event_refresh_collection");

            }
        });
    }

    /**
     * 收藏成功
     */
    private void onHttpCollectSuccess(boolean isCollect) {
        if (isCollect) {
            ToastUtils.show(mContext, "收藏成功");
        } else {
            ToastUtils.show(mContext, "取消收藏成功");
        }
    }

    private void httpGetActivityDetails(final String event) {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        ActivityDetailsReq req = new ActivityDetailsReq();
        req.setId(mActivityId);
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        service.getActivityDetails(req).enqueue(new MyCallback<Result<ActivityDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ActivityDetailsResp> response) {
                // With no result nothing on screen changes, and mPhotoUrl keeps its previous
                // value.
                if (response == null) {
                    return;
                }
                onHttpGetActivityDetailsSuccess(response.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * The badge and the collect icon are set before the image load starts, so they update even if
     * the photo never loads.
     */
    private void onHttpGetActivityDetailsSuccess(ActivityDetailsResp data) {
        updateStatus(data);
        onHttpWhetherCollectionsSuccess(data);
        mPhotoUrl = data.getPhoto();

        LogUtils.LogD(TAG, "mPhotoUrl = " + mPhotoUrl);

        // The animation runs only when the load completes: the photo starts at 5x scale and
        // shrinks to 1x over 1000 ms while fading in over 2000 ms.
        ImageLoader.getInstance().displayImage(data.getPhoto(), ivPic, ImageUtils.getDefaultOptions(R.drawable.home_activity_pic_default), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                //缩放
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivPic, "scaleX", 5, 1);
                scaleX.setDuration(1000);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivPic, "scaleY", 5, 1);
                scaleY.setDuration(1000);
                //渐变
                ObjectAnimator alpha = ObjectAnimator.ofFloat(ivPic, "alpha", 0, 1);
                alpha.setDuration(2000);
                //组合
                AnimatorSet set = new AnimatorSet();
                set.play(scaleX).with(scaleY).with(alpha);
                set.start();
            }
        });
        // The whole response object is posted, so subscribers to ActivityDetailsResp receive each
        // fresh load, including reloads.
        EventBus.getDefault().post(data);
    }

    private String mPhotoUrl;
    /**
     * Holds the last status received; "1" is assumed until a response arrives.
     */
    private String mActivityStatus = "1";//0未开始 1进行中 2已截止,默认是进行中


    private void updateStatus(ActivityDetailsResp data) {
        mActivityStatus = data.getActivityStatus();
        LogUtils.LogD("updateStatus", "mActivityStatus = " + mActivityStatus);
        // A string switch on null would throw, so null is mapped to "", which falls into default
        // and shows the ongoing badge, just like any unknown code.
        switch (mActivityStatus == null ? "" : mActivityStatus) {
            case "0":
                mIvActivityStatus.setImageResource(R.drawable.event_details_sign_nostart);
                break;
            case "1":
                mIvActivityStatus.setImageResource(R.drawable.event_details_sign_ongoing);
                break;
            case "2":
                mIvActivityStatus.setImageResource(R.drawable.event_details_sign_ended);
                break;
            default:
                mIvActivityStatus.setImageResource(R.drawable.event_details_sign_ongoing);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(String event) {
        // Other string events are ignored; only this one triggers a reload.
        if ("event_refresh_hod_details".equals(event)) {
            httpGetActivityDetails(null);
        }
    }

}
