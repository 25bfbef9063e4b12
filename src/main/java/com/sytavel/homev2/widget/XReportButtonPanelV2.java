/*
 * Builds a floating button with a pop-up menu of up to three entries, whose label and shown
 * entries come from a menu request, using only the menu whose path is PROBLEM_REPORT. init
 * inflates the layout, hides the entries and wires the touch handling, then refreshData fills
 * problemReportList in the background, and onClick later looks up the tapped entry in that list.
 * isShowFloatBtn records whether the button sits in place or has slid sideways by moveDistance,
 * and the menu's visibility records whether it is open. A vertical drag on the host activity
 * slides the button away, and a touch on the button brings it back.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.bean.AllService;
import com.sytavel.home.bean.UserMenuInfo;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题反馈按钮
 */
public class XReportButtonPanelV2 extends FrameLayout implements View.OnClickListener {
    public static final String TAG = "TAG";

    private Context mContext;
    private View mFloatBtn;
    private TextView mFloatBtnTv;
    private LinearLayout mFloatMenuLl;
    private View mWorkOrderBtn;
    private View mFeedbackBtn;
    private View mHelpBtn;
    /**
     * Screen width in pixels, read once in initFloatMenuBtn and used only to derive moveDistance.
     */
    private int displayWidth;
    /**
     * True while the button rests in place; hideFloatBtn clears it and showFloatBtn sets it again.
     */
    private boolean isShowFloatBtn = true;

    /**
     * Not kept in step with the menu: it is re-read from the menu's visibility on each touch down.
     */
    private boolean isShowFloatMenuBtn;
    /**
     * Y of the previous activity-level touch event, so each move is measured against the one
     * before it.
     */
    private float startY;
    private float startX;
    /**
     * Sideways slide in pixels for hiding; stays 0 until the button's first layout pass.
     */
    private int moveDistance;
    /**
     * Child nodes of the PROBLEM_REPORT menu. It is cleared at the start of each refresh, so taps
     * made while a request is pending find nothing and use the fixed fallback pages.
     */
    private final List<UserMenuInfo.MiddleMenu.NodeData> problemReportList = new ArrayList<>();

    public XReportButtonPanelV2(Context context) {
        super(context);
        init(context);
    }

    public XReportButtonPanelV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XReportButtonPanelV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Attaching to this FrameLayout makes the inflated views its children, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.x_report_button_panel, this, true);
        mFloatBtn = findViewById(R.id.float_btn);
        mFloatBtnTv = findViewById(R.id.float_btn_tv);
        mFloatMenuLl = findViewById(R.id.float_menu_ll);
        mWorkOrderBtn = findViewById(R.id.work_order_btn);
        mFeedbackBtn = findViewById(R.id.feedback_btn);
        mHelpBtn = findViewById(R.id.help_btn);
        // A tap on the menu container itself, outside the three entries, slides the button away
        // through onClick.
        mFloatMenuLl.setOnClickListener(this);
        mWorkOrderBtn.setOnClickListener(this);
        mFeedbackBtn.setOnClickListener(this);
        mHelpBtn.setOnClickListener(this);

        // initFloatMenuBtn hides all three entries before any data arrives, and the response only
        // ever makes entries visible, so an entry the server leaves out stays gone.
        initFloatMenuBtn();
        refreshData();
    }

    /**
     * Can be called again, but it never hides an entry that an earlier response made visible.
     */
    public void refreshData() {
        problemReportList.clear();
        final String themeCode = "ovupark-theme";
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .querySimpleMenuV3(themeCode, SPUtils.get("roleId"), "1")
                .enqueue(new MyCallback<Result<UserMenuInfo>>(mContext) {

                    @Override
                    protected void onSuccess(Result<UserMenuInfo> resp) {
                        // A missing response, data or middle menu list is logged and leaves the
                        // list empty, so every tap falls back to the fixed pages.
                        if (resp == null || resp.getData() == null || resp.getData().getMiddleMenu() == null) {
                            Log.e(TAG, "暂无数据权限，请联系管理员");
                            return;
                        }
                        final List<UserMenuInfo.MiddleMenu> middleMenu = resp.getData().getMiddleMenu();
                        // Every middle menu is scanned. If several have path PROBLEM_REPORT, all
                        // their nodes are appended and the last non-empty name sets the label.
                        for (int i = 0; i < middleMenu.size(); i++) {
                            UserMenuInfo.MiddleMenu menuInfo = middleMenu.get(i);
                            if (TextUtils.equals(menuInfo.getPath(), "PROBLEM_REPORT")) {
                                // A matching menu with null or empty nodes is skipped as a whole,
                                // including its name.
                                if (menuInfo.getNodes() != null && !menuInfo.getNodes().isEmpty()) {
                                    String name = menuInfo.getName();
                                    if (!TextUtils.isEmpty(name)) {
                                        String floatBtnNameString = getFloatBtnNameString(name);
                                        mFloatBtnTv.setText(floatBtnNameString);
                                    }
                                    for (UserMenuInfo.MiddleMenu.NodeData child : menuInfo.getNodes()) {
                                        // Entries are matched by exact node name, the same strings
                                        // that onClick passes to getNodeInfo.
                                        if (child.getName().equals("运维工单")) {
                                            mWorkOrderBtn.setVisibility(VISIBLE);
                                        }
                                        if (child.getName().equals("反馈建议")) {
                                            mFeedbackBtn.setVisibility(VISIBLE);
                                        }
                                        if (child.getName().equals("帮助中心")) {
                                            mHelpBtn.setVisibility(VISIBLE);
                                        }
                                    }
                                    problemReportList.addAll(menuInfo.getNodes());
                                }
                            }
                        }
                    }

                    // A failed request changes nothing: the label stays as laid out and the
                    // entries stay hidden.
                    @Override
                    protected void onFail(String msg, int errorCode) {

                    }
                });
    }

    private void initFloatMenuBtn() {
        mWorkOrderBtn.setVisibility(GONE);
        mFeedbackBtn.setVisibility(GONE);
        mHelpBtn.setVisibility(GONE);

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        displayWidth = metrics.widthPixels;
        int displayHeight = metrics.heightPixels;

        // getRight() is 0 until the button has been laid out, so moveDistance is computed on the
        // first global layout, and the listener then removes itself so the value is set once.
        mFloatBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Gap to the screen edge plus a third of the width. For example, width 1080, right
                // 1040 and button width 120 give 40 + 40 = 80, so after sliding 80 pixels two
                // thirds of the button (80 pixels) stays on screen.
                moveDistance = displayWidth - mFloatBtn.getRight() + (mFloatBtn.getWidth() / 3);
                mFloatBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Only touch down changes state. A touch on the slid-away button brings it back, which
        // also opens the menu. Otherwise the touch toggles the menu, and the close is deferred by
        // 400 ms on a Handler bound to the calling thread's looper.
        mFloatBtn.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getX();
                    if (!isShowFloatBtn) {
                        showFloatBtn(moveDistance);
                    } else {
                        isShowFloatMenuBtn = mFloatMenuLl.getVisibility() == VISIBLE;
                        if (!isShowFloatMenuBtn) {
                            mFloatMenuLl.setVisibility(VISIBLE);
                        } else {
                            Handler handler = new Handler();
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    mFloatMenuLl.setVisibility(View.GONE);
                                }
                            };
                            handler.postDelayed(runnable, 400);
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    startX = event.getX();
                    break;
            }
            // Returning false leaves the event to the view's own handling.
            return false;
        });
        // Registering a click listener marks the view clickable, so its onTouchEvent takes the
        // gesture even though the touch listener above returns false.
        mFloatBtn.setOnClickListener(view -> {
        });
        ((HomeActivity) mContext).registerMyTouchListener(event -> {
            // Runs for touches the host activity forwards. The cast above needs the context to be
            // a HomeActivity and throws otherwise.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float y = event.getY();
                    // The 60-pixel threshold applies between consecutive move events, not to the
                    // drag as a whole, because startY is reset on every move. Steps of 40 pixels
                    // each never hide the button.
                    if (Math.abs(startY - y) > 60.0f) {
                        if (isShowFloatBtn) {
                            // The button slides away only while it is in place and the menu is
                            // closed.
                            if (null != mFloatMenuLl && mFloatMenuLl.getVisibility() == GONE) {
                                hideFloatBtn(moveDistance);
                            }
                        }
                    }
                    startY = event.getY();
                    break;
            }
        });
    }

    /**
     * 显示浮标
     */
    private void showFloatBtn(int moveDistance) {
        // The flag is set before the animation so a touch during the 300 ms slide is already
        // treated as the shown state.
        isShowFloatBtn = true;
        TranslateAnimation floatAnim = new TranslateAnimation(moveDistance, 0, 0, 0);
        floatAnim.setDuration(300);
        AnimationSet set = new AnimationSet(true);
        // fillAfter keeps the button drawn at its end offset. A view animation moves only the
        // drawing, so the button's layout bounds, where it takes touches, stay where they were.
        set.setFillAfter(true);
        set.addAnimation(floatAnim);
        mFloatBtn.startAnimation(set);
        // Bringing the button back also opens the menu, so one touch on the slid-away button does
        // both.
        mFloatMenuLl.setVisibility(VISIBLE);
    }

    /**
     * 隐藏浮标
     */
    private void hideFloatBtn(int moveDistance) {
        isShowFloatBtn = false;
        // Slides from 0 to moveDistance over 300 ms. The menu is closed 400 ms later, after the
        // slide has ended.
        TranslateAnimation floatAnim = new TranslateAnimation(0, moveDistance, 0, 0);
        floatAnim.setDuration(300);
        AnimationSet set = new AnimationSet(true);
        set.setFillAfter(true);
        set.addAnimation(floatAnim);
        mFloatBtn.startAnimation(set);
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mFloatMenuLl.setVisibility(View.GONE);
            }
        };
        handler.postDelayed(runnable, 400);
    }

    @Override
    public void onClick(View view) {
        // Each id is checked in its own if, and since the ids differ, at most one branch runs per
        // click.
        if (view.getId() == R.id.float_menu_ll) {
            hideFloatBtn(moveDistance);
        }
        if (view.getId() == R.id.work_order_btn) {
            // A node from the last response supplies path, name and page. Without one, a fixed
            // page is opened. Only this entry passes the extra leading true.
            UserMenuInfo.MiddleMenu.NodeData info = getNodeInfo("运维工单");
            if (info != null) {
                new AllService(mContext).toNextPageByAppUrl(true, info.getPath(), info.getName(), info.getH5Path());
            } else {
                new AllService(mContext).toNextPageByAppUrl(true, "COMMON_H5_URL", "运维工单", "/app-web-h5/ovu-operate-word-order/index.html#/home?workflowId=118361&module_id=960181624");
            }
        }
        if (view.getId() == R.id.feedback_btn) {
            UserMenuInfo.MiddleMenu.NodeData info = getNodeInfo("反馈建议");
            if (info != null) {
                new AllService(mContext).toNextPageByAppUrl(info.getPath(), info.getName(), info.getH5Path());
            } else {
                new AllService(mContext).toNextPageByAppUrl("COMMON_H5_URL", "反馈建议", "app-web-h5/ovu-sytavel-h5/dist/index.html#/feedbackIndex");
            }
        }
        if (view.getId() == R.id.help_btn) {
            UserMenuInfo.MiddleMenu.NodeData info = getNodeInfo("帮助中心");
            if (info != null) {
                new AllService(mContext).toNextPageByAppUrl(info.getPath(), info.getName(), info.getH5Path());
            } else {
                new AllService(mContext).toNextPageByAppUrl("COMMON_H5_URL", "帮助中心", "https://help.demopark.example/");
            }
        }
    }

    /**
     * Scans the whole list without stopping, so with duplicate names the last match wins. Returns
     * null when the list is empty, as it is before the response arrives or after a failed request.
     */
    private UserMenuInfo.MiddleMenu.NodeData getNodeInfo(String name) {
        UserMenuInfo.MiddleMenu.NodeData nodeInfo = null;
        for (UserMenuInfo.MiddleMenu.NodeData info : problemReportList) {
            if (info.getName().equals(name)) {
                nodeInfo = info;
            }
        }
        return nodeInfo;
    }

    /**
     * Inserts a newline after every second character except at the end. "ABCD" becomes "AB\nCD",
     * "ABC" becomes "AB\nC", and an empty name yields "".
     */
    private String getFloatBtnNameString(String name) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            sb.append(name.charAt(i));
            if ((i + 1) % 2 == 0) {
                if (i != name.length() - 1) {
                    sb.append("\n");
                }
            }
        }
        return sb.toString();
    }
}
