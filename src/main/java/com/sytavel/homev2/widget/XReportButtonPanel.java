/*
 * A floating button panel that slides in and out at the screen edge and expands into up to four
 * shortcut buttons. refreshData decides which shortcuts are shown and stores their menu nodes,
 * which onClick later uses to open the matching page. Pressing the float button toggles the menu,
 * and a vertical drag anywhere on the host activity slides the button out of view when the menu is
 * closed. The two flags isShowFloatBtn and isShowFloatMenuBtn are the shared state that every show
 * and hide path reads and updates.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.os.Build;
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
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.bean.AllService;
import com.sytavel.home.bean.UserMenuInfo;
import com.sytavel.home.util.SobotUtil;
import com.sytavel.home.util.XHelper;

import java.util.ArrayList;
import java.util.List;

public class XReportButtonPanel extends FrameLayout implements View.OnClickListener {
    public static final String TAG = "TAG";
    private Context mContext;
    /**
     * True while the float button sits in its normal place; hideFloatBtn clears it and
     * showFloatBtn sets it again.
     */
    private boolean isShowFloatBtn = true;

    private View mFloatBtn;
    private LinearLayout mFloatMenuLl;
    private View mXiaoOBtn;
    private View mWorkOrderBtn;
    private View mFeedbackBtn;
    private View mHelpBtn;
    private TextView mFloatBtnTv;
    private float startX;
    private float startY;
    /**
     * Horizontal offset used to slide the float button partly off screen; set once by the first
     * layout pass of mFloatBtn, so it is 0 before that pass.
     */
    private int moveDistance;
    /**
     * Set by any showFloatMenuBtn call and cleared by any hideFloatMenuBtn call, so after a batch
     * of four calls it reflects the last direction requested.
     */
    private boolean isShowFloatMenuBtn;
    /**
     * Nodes of the menu entry whose path is PROBLEM_REPORT, kept so onClick can look up the path
     * and H5 path for each shortcut.
     */
    private final List<UserMenuInfo.MiddleMenu.NodeData> problemReportList = new ArrayList<>();
    /**
     * Starts as the screen width and is replaced by this panel's own measured width after its
     * first layout.
     */
    private int displayWidth;

    public XReportButtonPanel(Context context) {
        super(context);
        init(context);
    }

    public XReportButtonPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XReportButtonPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.x_report_button_panel, this, true);
        mFloatBtn = findViewById(R.id.float_btn);
        mFloatBtnTv = findViewById(R.id.float_btn_tv);
        mFloatMenuLl = findViewById(R.id.float_menu_ll);
        mXiaoOBtn = findViewById(R.id.xiao_o_btn);
        mWorkOrderBtn = findViewById(R.id.work_order_btn);
        mFeedbackBtn = findViewById(R.id.feedback_btn);
        mHelpBtn = findViewById(R.id.help_btn);
        mFloatMenuLl.setOnClickListener(this);
        mXiaoOBtn.setOnClickListener(this);
        mWorkOrderBtn.setOnClickListener(this);
        mFeedbackBtn.setOnClickListener(this);
        mHelpBtn.setOnClickListener(this);
        // Runs after all views are found, because it hides the shortcut buttons and attaches
        // listeners to mFloatBtn.
        initFloatMenuBtn();

    }

    /**
     * Rebuilds the node list from scratch on each call; a null argument leaves the list empty, so
     * every shortcut click falls back to its built-in page.
     */
    public void refreshData(List<UserMenuInfo.MiddleMenu> middleMenu) {
        problemReportList.clear();

        if (middleMenu == null) {
            Log.e(TAG, "暂无数据权限，请联系管理员");
            return;
        }

        for (int i = 0; i < middleMenu.size(); i++) {
            // Every entry with this path is used, so nodes from several matching entries are
            // appended and the float button label comes from the last matching entry with a name.
            boolean equals = TextUtils.equals(middleMenu.get(i).getPath(), "PROBLEM_REPORT");
            if (equals) {
                Log.i(TAG, "onSuccess: " + middleMenu.get(i).getNodes());
                List<UserMenuInfo.MiddleMenu.NodeData> nodes = middleMenu.get(i).getNodes();
                if (nodes != null && !nodes.isEmpty()) {
                    String name = middleMenu.get(i).getName();
                    if (!TextUtils.isEmpty(name)) {
                        String floatBtnNameString = getFloatBtnNameString(name);
                        mFloatBtnTv.setText(floatBtnNameString);
                    }
                    for (UserMenuInfo.MiddleMenu.NodeData item : middleMenu.get(i).getNodes()) {
                        // Buttons are only made visible here and are never hidden again, so a
                        // shortcut shown by an earlier call stays visible.
                        if (item.getName().equals("智能小O")) {
                            mXiaoOBtn.setVisibility(VISIBLE);
                        }
                        if (item.getName().equals("运维工单")) {
                            mWorkOrderBtn.setVisibility(VISIBLE);
                        }
                        if (item.getName().equals("反馈建议")) {
                            mFeedbackBtn.setVisibility(VISIBLE);
                        }
                        if (item.getName().equals("帮助中心")) {
                            mHelpBtn.setVisibility(VISIBLE);
                        }
                    }
                    problemReportList.addAll(middleMenu.get(i).getNodes());
                }
            }
        }
    }

    private void initFloatMenuBtn() {
        // All four shortcuts start hidden and appear only when refreshData finds a node with the
        // matching name.
        mXiaoOBtn.setVisibility(GONE);
        mWorkOrderBtn.setVisibility(GONE);
        mFeedbackBtn.setVisibility(GONE);
        mHelpBtn.setVisibility(GONE);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        displayWidth = outMetrics.widthPixels;
        int displayHeight = outMetrics.heightPixels;
        ViewTreeObserver vtoParent = getViewTreeObserver();
        vtoParent.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists only from API 16; older devices use the
                // deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                displayWidth = getWidth();
                int height = getHeight();
                Log.d("ParentSize", "Width: " + displayWidth + ", Height: " + height);

            }
        });
        ViewTreeObserver vtoChild = mFloatBtn.getViewTreeObserver();
        vtoChild.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: with displayWidth 1080, button right edge 1040 and width 120, this
                // gives 1080 - 1040 + 40 = 80, so the hidden button moves 80 px right and keeps
                // its left third on screen. It can run before the parent listener updates
                // displayWidth, in which case the screen width is used.
                moveDistance = displayWidth - mFloatBtn.getRight() + mFloatBtn.getWidth() / 3;
                mFloatBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        mFloatBtn.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getX();
                    // One press either brings a hidden button back with its menu open, opens a
                    // closed menu, or closes an open one.
                    if (!isShowFloatBtn) {
                        showFloatBtn(moveDistance);
                    } else if (!isShowFloatMenuBtn) {
                        mFloatMenuLl.setVisibility(VISIBLE);
                        // Menu buttons travel six times the button offset; durations of 100 to 400
                        // ms stagger their arrival from top to bottom.
                        showFloatMenuBtn(moveDistance * 6, 100, mXiaoOBtn);
                        showFloatMenuBtn(moveDistance * 6, 200, mWorkOrderBtn);
                        showFloatMenuBtn(moveDistance * 6, 300, mFeedbackBtn);
                        showFloatMenuBtn(moveDistance * 6, 400, mHelpBtn);
                    } else {
                        // Durations run in reverse on close, so the last button to arrive is the
                        // first to leave.
                        hideFloatMenuBtn(moveDistance * 6, 400, mXiaoOBtn);
                        hideFloatMenuBtn(moveDistance * 6, 300, mWorkOrderBtn);
                        hideFloatMenuBtn(moveDistance * 6, 200, mFeedbackBtn);
                        hideFloatMenuBtn(moveDistance * 6, 100, mHelpBtn);
                        // Waits for the longest 400 ms animation before removing the menu
                        // container, and skips it if the menu was reopened in the meantime.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isShowFloatMenuBtn) {
                                    mFloatMenuLl.setVisibility(GONE);
                                }
                            }
                        }, 400);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    startX = event.getX();
                    break;
                default:
                    break;
            }
            // Returning false leaves the event to the view's own touch handling.
            return false;
        });
        // An empty click listener still makes the button clickable, so its onTouchEvent consumes
        // ACTION_DOWN and the rest of the gesture keeps reaching the touch listener above.
        mFloatBtn.setOnClickListener(view -> {

        });

        // Hide the float button when the page is scrolled vertically while the menu is closed
        ((HomeActivity) mContext).registerMyTouchListener(event -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // startY is reset on every move, so this needs more than 60 px between two
                    // successive move events, not over the whole drag.
                    if (Math.abs(startY - event.getY()) > 60 && isShowFloatBtn) {
                        // The menu container is GONE only when the menu is closed, so an open menu
                        // keeps the button in place.
                        if (mFloatMenuLl != null && mFloatMenuLl.getVisibility() == GONE) {
                            hideFloatBtn(moveDistance);
                        }
                    }
                    startY = event.getY();
                    break;
                default:
                    break;
            }

        });
    }

    /**
     * Slides the button back from its offset to its layout position and opens the menu in the same
     * step.
     */
    private void showFloatBtn(int moveDistance) {
        isShowFloatBtn = true;
        TranslateAnimation translateAnimation;
        translateAnimation = new TranslateAnimation(moveDistance, 0, 0, 0);
        translateAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        // Fill-after keeps each view at the animation's end position, because a view animation
        // does not change the view's real layout.
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        mFloatBtn.startAnimation(animationSet);
        mFloatMenuLl.setVisibility(VISIBLE);
        showFloatMenuBtn(moveDistance * 6, 100, mXiaoOBtn);
        showFloatMenuBtn(moveDistance * 6, 200, mWorkOrderBtn);
        showFloatMenuBtn(moveDistance * 6, 300, mFeedbackBtn);
        showFloatMenuBtn(moveDistance * 6, 400, mHelpBtn);
    }

    /**
     * Parameter moveDistance is the start offset; each button slides from it to 0 while fading
     * from half to full opacity.
     */
    private void showFloatMenuBtn(int moveDistance, int duration, View button) {
        isShowFloatMenuBtn = true;
        TranslateAnimation translateAnimation;
        translateAnimation = new TranslateAnimation(moveDistance, 0, 0, 0);
        translateAnimation.setDuration(duration);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        button.startAnimation(animationSet);
    }

    /**
     * Slides the button right by moveDistance, keeps it there, and closes the menu using the same
     * staggered timing as a press on an open menu.
     */
    private void hideFloatBtn(int moveDistance) {
        isShowFloatBtn = false;
        // init animation
        TranslateAnimation translateAnimation;
        translateAnimation = new TranslateAnimation(0, moveDistance, 0, 0);
        translateAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        mFloatBtn.startAnimation(animationSet);

        hideFloatMenuBtn(moveDistance * 6, 400, mXiaoOBtn);
        hideFloatMenuBtn(moveDistance * 6, 300, mWorkOrderBtn);
        hideFloatMenuBtn(moveDistance * 6, 200, mFeedbackBtn);
        hideFloatMenuBtn(moveDistance * 6, 100, mHelpBtn);
        // Same 400 ms wait as in the touch listener, matching the slowest hide animation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isShowFloatMenuBtn) {
                    mFloatMenuLl.setVisibility(GONE);
                }
            }
        }, 400);
    }

    /**
     * The reverse of showFloatMenuBtn: slides from 0 out to moveDistance while fading to half
     * opacity.
     */
    private void hideFloatMenuBtn(int moveDistance, int duration, View button) {
        isShowFloatMenuBtn = false;
        // init animation
        TranslateAnimation translateAnimation;
        translateAnimation = new TranslateAnimation(0, moveDistance, 0, 0);
        translateAnimation.setDuration(duration);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        alphaAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        button.startAnimation(animationSet);
    }

    @Override
    public void onClick(View view) {
        // A tap on the menu container outside the shortcuts hides both the menu and the float
        // button.
        if (view.getId() == R.id.float_menu_ll) {
            hideFloatBtn(moveDistance);
        }

        if (view.getId() == R.id.xiao_o_btn) {
            XHelper.INSTANCE().init(mContext).point("小O");
            SobotUtil.INSTANCE().openZhichi(mContext);
        }

        // Each shortcut prefers the path from the stored node and falls back to a fixed page when
        // refreshData found no node of that name.
        if (view.getId() == R.id.work_order_btn) {
            UserMenuInfo.MiddleMenu.NodeData nodeInfo = getNodeInfo("运维工单");
            if (nodeInfo != null) {
                // Only this call passes the extra leading true; the feedback and help calls use
                // the three-argument overload.
                new AllService(mContext).toNextPageByAppUrl(true, nodeInfo.getPath(), nodeInfo.getName(), nodeInfo.getH5Path());
            } else {
                new AllService(mContext).toNextPageByAppUrl(true, "COMMON_H5_URL", "运维工单", "/app-web-h5/ovu-operate-word-order/index.html#/home?workflowId=118361&module_id=960181624");
            }
        }
        if (view.getId() == R.id.feedback_btn) {
            UserMenuInfo.MiddleMenu.NodeData nodeInfo = getNodeInfo("反馈建议");
            if (nodeInfo != null) {
                new AllService(mContext).toNextPageByAppUrl(nodeInfo.getPath(), nodeInfo.getName(), nodeInfo.getH5Path());
            } else {
                new AllService(mContext).toNextPageByAppUrl("COMMON_H5_URL", "反馈建议", "app-web-h5/ovu-sytavel-h5/dist/index.html#/feedbackIndex");
            }
        }
        if (view.getId() == R.id.help_btn) {
            UserMenuInfo.MiddleMenu.NodeData nodeInfo = getNodeInfo("帮助中心");
            if (nodeInfo != null) {
                new AllService(mContext).toNextPageByAppUrl(nodeInfo.getPath(), nodeInfo.getName(), nodeInfo.getH5Path());
            } else {
                new AllService(mContext).toNextPageByAppUrl("COMMON_H5_URL", "帮助中心", "https://help.example/");
            }
        }
    }

    /**
     * Scans the whole list without stopping early, so with duplicate names the last match is
     * returned; returns null when nothing matches.
     */
    private UserMenuInfo.MiddleMenu.NodeData getNodeInfo(String nodeName) {
        UserMenuInfo.MiddleMenu.NodeData nodeInfo = null;
        for (UserMenuInfo.MiddleMenu.NodeData item : problemReportList) {
            if (item.getName().equals(nodeName)) {
                nodeInfo = item;
            }
        }
        return nodeInfo;
    }

    // Breaks the name into lines of two characters each
    private String getFloatBtnNameString(String name) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            sb.append(name.charAt(i));
            if ((i + 1) % 2 == 0 && i != name.length() - 1) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }
}
