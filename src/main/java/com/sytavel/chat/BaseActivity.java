/*
 * Base activity that gives subclasses helpers for a shared title bar: a back view that finishes
 * the activity, a title text, and a right-hand text with its own click listener. initStatusBar
 * turns on the immersive status bar, then sizes a placeholder view to the status bar height on its
 * first global layout and saves that height in dips under StatusBarHeight if no usable value is
 * stored yet. The helpers look views up by id, so they need the content view set first.
 * Orientation is set back to portrait whenever the configuration changes.
 */
package com.sytavel.chat;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.sytavel.R;
import com.sytavel.utils.AndroidBug5497Workaround;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.LogUtils;

public class BaseActivity extends AppCompatActivity {
    /**
     * 标题返回事件
     */
    public void initTitleback(){
        // Needs a layout holding a back view; without one findViewById returns null and this call
        // throws.
        findViewById(R.id.back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initTitle(String title) {
        ((TextView)findViewById(R.id.title)).setText(title);
    }

    public void initRightText(String content,OnClickListener onClickListener) {
        // Same precondition as the title helpers: the layout must already contain rightTxt.
        TextView rightTxt = (TextView)findViewById(R.id.rightTxt);
        rightTxt.setText(content);
        rightTxt.setOnClickListener(onClickListener);
    }

    /**
     * Runs once: after the first layout pass it sets statusBarView's height from StatusBarUtil,
     * then removes itself so later layouts do not resize the view again.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            params.height = StatusBarUtil.getStatusBarHeight(BaseActivity.this);
            LogUtils.LogE("BaseActivity", "statusBarHeight:" + params.height);
            statusBarView.setLayoutParams(params);
            statusBarView.requestLayout();
            statusBarView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            String sbHeight = SPUtils.get("StatusBarHeight");
            LogUtils.LogE("BaseActivity", "sbHeight:" + sbHeight);
            // Saves only when nothing usable is stored: null, empty or "0" all count as unset, so
            // a height saved earlier is never overwritten here.
            if (sbHeight == null || TextUtils.equals(sbHeight, "0") || TextUtils.equals(sbHeight, "")) {
                // The pixel height is converted by px2dip of the other BaseActivity and saved as
                // text.
                SPUtils.save("StatusBarHeight", com.sytavel.base.BaseActivity.px2dip(BaseActivity.this, params.height) + "");
                LogUtils.LogE("BaseActivity", "sbHeightNew:" + SPUtils.get("StatusBarHeight"));
            }
        }

    };
    /**
     * Assigned by initStatusBar and read by the listener above, which is only added when this view
     * exists.
     */
    private View statusBarView;

    protected void initStatusBar() {
        AndroidBug5497Workaround.assistActivity(this);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        statusBarView = findViewById(R.id.statusBarView);
        // Layouts without a statusBarView skip both the resizing and the saved height.
        if (statusBarView != null) {
            statusBarView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //设置页面不随横竖屏转化
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

}
