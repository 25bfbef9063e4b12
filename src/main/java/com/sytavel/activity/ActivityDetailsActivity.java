/*
 * Shows one activity's details: a header picture, a status badge, a collect toggle in the title
 * bar, and a pager with a details tab plus an optional comment tab. initData reads the intent
 * extras, builds the tabs and listeners, then requests the details. The response sets the status
 * badge, the collect state and the picture, and is then posted on EventBus. Collecting is
 * optimistic: the button flips first and flips back if the request fails or returns null. An
 * "event_refresh_hod_details" string event fetches the details again.
 */
package com.sytavel.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.enterprise.dialog.ImageDialog;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;
import com.sytavel.home.fragment.ActivityCommentFragment;
import com.sytavel.home.fragment.ActivityDetailsFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ActivityDetailsReq;
import com.sytavel.http.bean.request.CollectHodReq;
import com.sytavel.http.bean.request.WhetherColletReq;
import com.sytavel.http.bean.response.ActivityDetailsResp;
import com.sytavel.http.bean.response.WhetherColletResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.elvivia.lib_comview.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情。
 */
public class ActivityDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout mTabLayout;
    private ImageView ivPic;
    private ViewPager mViewPager;
    /** 标题 */
    private List<String> mTitleList = new ArrayList<>();
    /** 要显示的视图 */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /** 详情Fragment */
    private Fragment mDetailsFragment;
    /** 评论Fragment */
    private Fragment mCommentFragment;
    /** 是否显示评论 */
    private boolean showComment;
    /**
     * Intent extra "id"; it is sent in every request and handed to both fragments as "activityId".
     */
    private String mActivityId;
    /**
     * Null until the details response arrives, then set from its photo field and used by the
     * full-size image dialog.
     */
    private String mPhotoUrl;
    private ImageDialog mImageDialog;
    private ImageView mIvActivityStatus;
    /** 活动的状态，默认为进行中 */
    private String mActivityStatus = "1";
    /**
     * Intent extra "hide_bottom"; it is only forwarded to the details fragment as "hideBottom".
     */
    private boolean hideBottom;

    @Override
    protected int getContentView() {
        return R.layout.activity_activity_details;
    }

    @Override
    protected void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        ivPic = (ImageView) findViewById(R.id.iv_pic);
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mIvActivityStatus = (ImageView) findViewById(R.id.iv_activity_status);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("活动详情");
        ivRight.setImageDrawable(mContext.getResources().getDrawable(R.drawable.selector_collect));
        ivRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Each extra defaults to false or null when absent, so a bare intent gives a details-only
        // pager and requests with a null activity id.
        showComment = getIntent().getBooleanExtra("can_comment", false);
        mActivityId = getIntent().getStringExtra("id");
        hideBottom = getIntent().getBooleanExtra("hide_bottom", false);
        String titleName = getIntent().getStringExtra("title_name");
        // Falls back to the same default title text that initTitle sets when "title_name" is null
        // or empty.
        tvTitle.setText(TextUtils.isEmpty(titleName) ? "活动详情" : titleName);

        initImageDialog();
        // initPagerTab needs mTabLayout and mViewPager already found by initView, and it fills the
        // title list before building the adapter.
        initPagerTab();
        initListener();
        httpGetActivityDetails("1");
    }

    private void initImageDialog() {
        mImageDialog = new ImageDialog(mContext);
    }

    /**
     * 初始化Tab
     */
    private void initPagerTab() {
        // The details tab is always first; its fragment gets the activity id and the hide-bottom
        // flag as arguments.
        mDetailsFragment = new ActivityDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activityId", mActivityId);
        bundle.putBoolean("hideBottom", hideBottom);
        mDetailsFragment.setArguments(bundle);
        mFragmentList.add(mDetailsFragment);
        mTitleList.add("详情");

        // 是否显示评论
        if (showComment) {
            // Title and fragment are added together so that index i of mTitleList labels index i
            // of mFragmentList; with can_comment false the pager has one page.
            mTitleList.add("评论");
            mCommentFragment = new ActivityCommentFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putString("activityId", mActivityId);
            mCommentFragment.setArguments(bundle1);
            mFragmentList.add(mCommentFragment);
        }

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The first colour is for unselected tabs, the second for the selected one.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text666), getResources().getColor(R.color.color_1F78FB));
        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(fragmentPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Rebuilds the tabs from the adapter's titles after the pager has been linked.
        mTabLayout.setTabsFromPagerAdapter(fragmentPagerAdapter);
    }

    private void initListener() {
        ivPic.setOnClickListener(this);
        ivRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pic:
                // Before the details arrive, mPhotoUrl is still null, so the dialog receives null
                // together with the default drawable.
                mImageDialog.setImageUrl(mPhotoUrl, R.drawable.home_activity_pic_default);
                mImageDialog.show();
                break;
            case R.id.iv_right:
                // 是否频繁点击
                if (AppUtils.isFastClick(R.id.iv_right)) {
                    // A tap that AppUtils.isFastClick reports for this button id is dropped here,
                    // before the selected state changes or any request is sent.
                    return;
                }

                // Flips the button at once, and the new state decides the request. Example:
                // uncollected (false) becomes true, so collectHod is sent; tapping again gives
                // false and deleteHod is sent.
                ivRight.setSelected(!ivRight.isSelected());
                boolean isSelected = ivRight.isSelected();

                httpCollect(isSelected);
                break;
            default:
                break;
        }
    }

    /**
     * 是否收藏请求
     */
    private void httpWhetherCollection() {
        // Builds a query keyed by the activity id and the stored "customer_user_id"; on failure
        // the server message is toasted.
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        WhetherColletReq req = new WhetherColletReq();
        req.setActivityId(mActivityId);
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        service.whetherCollection(req).enqueue(new MyCallback<Result<WhetherColletResp>>(mContext) {
            @Override
            protected void onSuccess(Result<WhetherColletResp> result) {
                if (result == null) {
                    return;
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 根据详情中的收藏状态刷新收藏按钮
     */
    private void onHttpWhetherCollectionsSuccess(ActivityDetailsResp resp) {
        // Any value other than "0", including null, shows the button as collected.
        if ("0".equals(resp.getCollection())) {
            ivRight.setSelected(false);
        } else {
            ivRight.setSelected(true);
        }
    }

    /**
     * 收藏请求
     */
    private void httpCollect(final boolean isCollect) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        CollectHodReq req = new CollectHodReq();
        req.setActivityId(mActivityId);
        // The same request body serves both collect and uncollect; isCollect picks collectHod or
        // deleteHod.
        req.setCustomerUserId(SPUtils.get("customer_user_id"));

        (isCollect ? service.collectHod(req) : service.deleteHod(req)).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                if (result == null) {
                    // A null result counts as failure: restoring the opposite of isCollect undoes
                    // the flip made in onClick.
                    ivRight.setSelected(!isCollect);
                    return;
                }
                onHttpCollectSuccess(isCollect);
                // Tells other screens that the collection changed; this is sent only when the
                // result is not null.
                EventBus.getDefault().post("event_refresh_collection");
            }

            @Override
            protected void onFail(String msg, int code) {
                // Restores the state from before the tap and shows the server message.
                ivRight.setSelected(!isCollect);
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 收藏请求成功
     */
    private void onHttpCollectSuccess(boolean isCollect) {
        if (isCollect) {
            ToastUtils.show(mContext, "收藏成功");
        } else {
            ToastUtils.show(mContext, "取消收藏成功");
        }
    }

    /**
     * Loads the details for mActivityId and the stored user id; it is called once from initData
     * and again on the refresh event.
     */
    private void httpGetActivityDetails(String page) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        ActivityDetailsReq req = new ActivityDetailsReq();
        req.setId(mActivityId);
        req.setCustomerUserId(SPUtils.get("customer_user_id"));

        service.getActivityDetails(req).enqueue(new MyCallback<Result<ActivityDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ActivityDetailsResp> result) {
                if (result == null) {
                    return;
                }

                // Only the payload is forwarded; the status, collect state and picture are all set
                // from it.
                onHttpGetActivityDetailsSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 获取活动详情成功
     *
     * @param resp 活动
     */
    private void onHttpGetActivityDetailsSuccess(final ActivityDetailsResp resp) {
        // The status badge and collect button are set first, because the picture below loads
        // asynchronously.
        updateStatus(resp);
        onHttpWhetherCollectionsSuccess(resp);

        mPhotoUrl = resp.getPhoto();

        LogUtils.LogD(TAG, "mPhotoUrl = " + mPhotoUrl);

        // Loads into ivPic with the default drawable; the entrance animation runs only after a
        // bitmap has loaded.
        ImageLoader.getInstance().displayImage(resp.getPhoto(), ivPic, ImageUtils.getDefaultOptions(R.drawable.home_activity_pic_default), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The picture shrinks from five times its size to normal over 1000 ms on both axes
                // while fading in from transparent over 2000 ms; all three start together, so the
                // fade ends a second after the zoom.
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(ivPic, "scaleX", 5.0f, 1.0f).setDuration(1000);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(ivPic, "scaleY", 5.0f, 1.0f).setDuration(1000);
                ObjectAnimator animatorA = ObjectAnimator.ofFloat(ivPic, "alpha", 0.0f, 1.0f).setDuration(2000);
                AnimatorSet animSet = new AnimatorSet();
                animSet.play(animatorX).with(animatorY).with(animatorA);
                animSet.start();
            }
        });

        // The whole response object is posted, so EventBus subscribers for ActivityDetailsResp get
        // the same details.
        EventBus.getDefault().post(resp);
    }

    /**
     * 刷新活动状态UI
     */
    private void updateStatus(ActivityDetailsResp resp) {
        // Replaces the default "1" kept in mActivityStatus.
        mActivityStatus = resp.getActivityStatus();
        LogUtils.LogD("updateStatus", "mActivityStatus = " + mActivityStatus);
        // The codes "0", "1" and "2" pick the not-started, ongoing and ended badges.
        switch (mActivityStatus) {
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
                // Any other code shows the ongoing badge, the same as "1".
                mIvActivityStatus.setImageResource(R.drawable.event_details_sign_ongoing);
                break;
        }
    }

    @Override
    public void onEventMainThread(String msg) {
        // Other string events are ignored; this one re-requests the details, which refreshes the
        // badge, the collect state and the picture, replaying its animation.
        if ("event_refresh_hod_details".equals(msg)) {
            httpGetActivityDetails(null);
        }
    }
}
