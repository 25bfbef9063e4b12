package com.sytavel.pagemessage;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.bean.OaResp;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MainSerListReq;
import com.sytavel.http.bean.request.MyMsgListReq;
import com.sytavel.http.bean.response.MsgSerListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.adapter.MyMsgHomeAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.view.HomeScrollView;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.DensityUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageNewFragment extends BaseWrapListViewFragment<MsgSerListResp.DataBean> implements View.OnClickListener {

    private MyMsgHomeAdapter mAdapter;
    private ImageView topImg;
    private TextView titleTv;
    private View topView, titleDownView, titleClearImg;
    private View topFixLinear;
    private HomeScrollView scrollView;
    private ConfirmDialog mConfirmDialog;
    private int msgNumb = 0;
    private boolean hasTopImg = false;//有没有轮播图
    /**
     * A pair of latches, starting with out allowed. Each slide animation runs once per crossing of
     * the scroll threshold instead of on every scroll event.
     */
    private boolean canAnimationIn = false, canAnimationOut = true;


    @Override
    protected MyBaseAdapter getAdapter() {
        // The dialog must exist before the adapter, which receives it in its constructor.
        initDialog();
        mAdapter = new MyMsgHomeAdapter(mContext, mList, mConfirmDialog);
        return mAdapter;
    }

    private void initDialog() {
        mConfirmDialog = new ConfirmDialog(mContext);
        mConfirmDialog.setTitleVisible(View.GONE);
        mConfirmDialog.setConfirmText("确定");
    }

    @Override
    protected void initView(View rootView) {
        LogUtils.LogE("MessageNewFragment", "initView");
        super.initView(rootView);
        topImg = rootView.findViewById(R.id.topImg);
        titleTv = rootView.findViewById(R.id.titleTv);
        topView = rootView.findViewById(R.id.topView);
        titleDownView = rootView.findViewById(R.id.titleDownView);
        topFixLinear = rootView.findViewById(R.id.topFixLinear);
        scrollView = rootView.findViewById(R.id.scrollView);
        topFixLinear.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);//监听获取高度
        titleClearImg = rootView.findViewById(R.id.titleClearImg);

        //控制显示
        controlTitleDownView();

        titleClearImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                MyMsgListReq myMsgListReq = new MyMsgListReq();
                // Marks all messages read for the stored park_user_id. On success the list is
                // reloaded; on failure the server message is shown.
                myMsgListReq.setCustomerUserId(SPUtils.get("park_user_id"));

                RetrofitFactory.getInstance(mContext)
                        .create(RequestService.class)
                        .batchReadMessage(myMsgListReq)
                        .enqueue(new MyCallback<Result>(mContext) {
                            @Override
                            protected void onSuccess(Result resp) {
                                ToastUtil.showToast(mContext, resp.getMessage());
                                //刷新消息信息列表
                                onRefresh();
                            }

                            @Override
                            protected void onFail(String msg, int errorCode) {
                                ToastUtil.showToast(mContext, msg);
                            }
                        });

            }
        });
    }

    private void controlTitleDownView() {

        // With a top image, the anchors are computed after a 1000 ms delay, so heights have had
        // time to be measured.
        if (hasTopImg) {
            topImg.setVisibility(View.VISIBLE);
            topView.setVisibility(View.GONE);
            titleDownView.setVisibility(View.GONE);
            //延迟1000毫秒，防止控件没渲染完获取不到高度
            new Handler().postDelayed(mAnimationRun, 1000);
        } else {
            topImg.setVisibility(View.GONE);
            topView.setVisibility(View.VISIBLE);
            titleDownView.setVisibility(View.VISIBLE);
        }

        //监听滑动
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (hasTopImg) {
                    if (scrollY <= 255 && scrollY >= 16) {
                        Integer.toHexString(scrollY);
                    }
                } else {
                    // The threshold is 60 px of scroll. Past it, the title slides up by its own
                    // measured height over 200 ms; at 60 or less, it slides back. A height of 0
                    // (not yet measured) gives no visible movement.
                    if (scrollY > 60) {
                        if (canAnimationOut) {
                            canAnimationOut = false;
                            canAnimationIn = true;
                            ObjectAnimator titleAnimatorOut = ObjectAnimator.ofFloat(titleDownView, "translationY", new float[]{0, -titleDownView.getMeasuredHeight()});
                            titleAnimatorOut.setDuration(200);
                            titleAnimatorOut.setInterpolator(new AccelerateInterpolator());
                            titleAnimatorOut.start();
                        }
                    } else {
                        if (canAnimationIn) {
                            canAnimationIn = false;
                            canAnimationOut = true;
                            ObjectAnimator titleAnimatorIn = ObjectAnimator.ofFloat(titleDownView, "translationY", new float[]{-titleDownView.getMeasuredHeight(), 0});
                            titleAnimatorIn.setDuration(200);
                            titleAnimatorIn.setInterpolator(new DecelerateInterpolator());
                            titleAnimatorIn.start();
                        }
                    }
                }
            }
        });
    }

    private Runnable mAnimationRun = new Runnable() {
        @Override
        public void run() {
            int imgHeight = topImg.getMeasuredHeight();
            int fixHeight = topFixLinear.getMeasuredHeight();
            if (imgHeight != 0) {
                // Example: image height 600 and fixed bar 150 give anchors 600/1.5-150 = 250 and
                // 600-150 = 450. A height of 0 means the image is not laid out yet, so nothing is
                // set.
                scrollView.setAnchorPosition((int) (imgHeight / 1.5f) - fixHeight, imgHeight - fixHeight);
            }
        }
    };


    private void updateAppBadge() {
        LogUtils.LogE("MessageNewFragment", "updateAppBadge");
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getCnt(SPUtils.get("park_id"), "")
                .enqueue(new MyCallback<Result<OaResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<OaResp> resp) {
                        if (resp == null || resp.getData() == null) {
                            return;
                        }

                        LogUtils.LogE("missmo", resp.getData().toString());
                        int totalCnt = resp.getData().getTotalCnt();
                        LogUtils.LogE("missmo", "totalCnt:" + totalCnt);
                        // A count of zero or less clears the launcher badge; any positive count is
                        // shown as is.
                        if (totalCnt <= 0) {
                            ShortcutBadger.applyCount(mContext, 0);
                            ShortcutBadger.removeCount(mContext);
                        } else {
                            ShortcutBadger.applyCount(mContext, totalCnt);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        Log.e("onFail", "msg: " + msg);
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.LogE("MessageNewFragment", "onResume");

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void initData() {
        LogUtils.LogE("MessageNewFragment", "initData");
        super.initData();
    }

    @Override
    protected void httpRequest() {
        LogUtils.LogE("MessageNewFragment", "httpRequest");

        MainSerListReq mainSerListReq = new MainSerListReq();
        mainSerListReq.setParkId(SPUtils.get("park_id"));//园区ID

        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getMsgSerList(mainSerListReq)
                .enqueue(new MyCallback<Result<List<MsgSerListResp.DataBean>>>(mContext) {

                    @Override
                    protected void onSuccess(Result<List<MsgSerListResp.DataBean>> resp) {
                        // The spinner is stopped before the null check, so it also stops on an
                        // empty response.
                        srl.setRefreshing(false);

                        if (resp == null || resp.getData() == null) {
                            return;
                        }
                        // Cleared first, so the count below sums only what
                        // onHttpRequestListSuccess puts back.
                        mList.clear();
                        onHttpRequestListSuccess(resp.getData());

                        // Example: message counts 3, 0 and 2 give "消息 (5)". A total of 0 shows the
                        // title without a number. Both branches post the home refresh event.
                        msgNumb = 0;
                        for (MsgSerListResp.DataBean dataBean : mList) {
                            msgNumb += dataBean.getMsgNum();
                        }
                        if (msgNumb != 0) {
                            titleTv.setText("消息 (" + msgNumb + ")");
                            EventBus.getDefault().post("event_refresh_notice_list_home");
                        } else {
                            titleTv.setText("消息 ");
                            EventBus.getDefault().post("event_refresh_notice_list_home");
                        }


                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        srl.setRefreshing(false);
                        Log.e("onFail", "msg: " + msg);
                    }
                });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        switch (msg) {
            case "event_refresh_notice_list":
                onRefresh();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_my_msg_new;
    }


    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Removed first so this runs only once. The setPadding below requests another layout,
            // which would otherwise call this again.
            topFixLinear.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
            // The top padding is the status bar height plus a raw 20 px, not dp.
            topFixLinear.setPadding(topFixLinear.getPaddingLeft(), StatusBarUtil.getStatusBarHeight(getActivity()) + 20, topFixLinear.getPaddingRight(), topFixLinear.getPaddingBottom());
            // Measured again so the height read below includes the new padding.
            topFixLinear.measure(View.MeasureSpec.makeMeasureSpec(topFixLinear.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
            // The placeholder topView is made as tall as the fixed bar plus 13 dp, so the content
            // starts below it.
            layoutParams.height = topFixLinear.getMeasuredHeight() + DensityUtils.dip2px(getActivity(), 13);
            topView.setLayoutParams(layoutParams);
        }
    };

}
