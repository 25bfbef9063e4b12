/*
 * Shows one shared dialog that cannot be cancelled and does not dim the screen. It holds either a
 * spinner or an icon, plus optional text. Every static entry point goes through getInstance, which
 * reuses the stored HUD only when the same Context object is passed; otherwise it dismisses the
 * old HUD and builds a new one. showStatus fills the views and shows the dialog, and for icon
 * messages it posts a delayed dismiss on the main-thread handler. Each later show or dismiss first
 * removes that pending task, so an old timer cannot hide a newer message.
 */
package com.elvivia.lib_comview.view.svprogress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvivia.lib_comview.R;

/**
 * 居中的加载/提示框。showWithStatus一直显示到dismiss；info、success、error显示一会儿后自动消失。
 * 同一时间只有一个HUD，保存在mSVProgressHUD里，换了页面（Context）就新建一个。
 */
public class SVProgressHUD {

    /**
     * Milliseconds an info, success or error message stays on screen before dismissDialog runs.
     */
    private static final long DISMISS_DELAY = 1500;

    /**
     * The single current HUD, replaced whenever getInstance receives a different Context.
     */
    public static SVProgressHUD mSVProgressHUD;

    private final Context mContext;
    private final Dialog mDialog;
    private final ProgressBar mProgress;
    private final ImageView mIcon;
    private final TextView mStatus;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismissTask = new Runnable() {
        @Override
        public void run() {
            dismissDialog();
        }
    };

    private SVProgressHUD(Context context) {
        mContext = context;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.layout_svprogresshud);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        mProgress = mDialog.findViewById(R.id.svprogress_progress);
        mIcon = mDialog.findViewById(R.id.svprogress_icon);
        mStatus = mDialog.findViewById(R.id.svprogress_status);
    }

    private static SVProgressHUD getInstance(Context context) {
        // The check compares references, so any other Context object, even another instance of the
        // same screen, replaces the HUD.
        if (mSVProgressHUD == null || mSVProgressHUD.mContext != context) {
            if (mSVProgressHUD != null) {
                mSVProgressHUD.dismissDialog();
            }
            mSVProgressHUD = new SVProgressHUD(context);
        }
        return mSVProgressHUD;
    }

    public static void show(Context context) {
        showWithStatus(context, null);
    }

    /**
     * 转圈加文字，直到dismiss
     */
    public static void showWithStatus(Context context, String status) {
        // Icon id 0 selects the spinner, and autoDismiss false keeps it up until dismiss is
        // called.
        getInstance(context).showStatus(0, status, false);
    }

    public static void showInfoWithStatus(Context context, String status) {
        getInstance(context).showStatus(R.drawable.svprogress_ic_info, status, true);
    }

    public static void showSuccessWithStatus(Context context, String status) {
        getInstance(context).showStatus(R.drawable.svprogress_ic_success, status, true);
    }

    public static void showErrorWithStatus(Context context, String status) {
        getInstance(context).showStatus(R.drawable.svprogress_ic_error, status, true);
    }

    public static boolean isShowing(Context context) {
        return mSVProgressHUD != null && mSVProgressHUD.mContext == context && mSVProgressHUD.mDialog.isShowing();
    }

    public static void dismiss(Context context) {
        if (mSVProgressHUD != null && mSVProgressHUD.mContext == context) {
            mSVProgressHUD.dismissDialog();
        }
    }

    private void showStatus(int iconRes, String status, boolean autoDismiss) {
        // Cancels the timer of an earlier icon message; without this, a spinner shown just after a
        // success would close 1.5 s later.
        mHandler.removeCallbacks(mDismissTask);
        if (iconRes == 0) {
            mProgress.setVisibility(View.VISIBLE);
            mIcon.setVisibility(View.GONE);
        } else {
            mProgress.setVisibility(View.GONE);
            mIcon.setVisibility(View.VISIBLE);
            mIcon.setImageResource(iconRes);
        }
        // Null or empty text hides the label, so only the spinner or icon is shown.
        if (status == null || status.length() == 0) {
            mStatus.setVisibility(View.GONE);
        } else {
            mStatus.setVisibility(View.VISIBLE);
            mStatus.setText(status);
        }
        // The views are still updated, but for an Activity that is finishing the dialog is not
        // shown and no timer is posted.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        // A repeat call while the dialog is visible only changes its content.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        if (autoDismiss) {
            mHandler.postDelayed(mDismissTask, DISMISS_DELAY);
        }
    }

    private void dismissDialog() {
        mHandler.removeCallbacks(mDismissTask);
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
