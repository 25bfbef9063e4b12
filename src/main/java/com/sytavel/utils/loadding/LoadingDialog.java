package com.sytavel.utils.loadding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.sytavel.R;

/**
 * 不可取消的加载框。同一时间只有一个：LoadingDialog.make(ctx).setMessage("请稍后...").show()，
 * 完成后LoadingDialog.cancel()。
 */
public class LoadingDialog {

    private static LoadingDialog sLoading;

    private final Context mContext;
    private final Dialog mDialog;
    private final TextView mMessageView;

    private LoadingDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(context, R.style.utils_loading_dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_loadding);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mMessageView = mDialog.findViewById(R.id.tv_loadding_msg);
    }

    /**
     * 新建一个加载框（先关掉正在显示的那个）
     */
    public static LoadingDialog make(Context context) {
        cancel();
        sLoading = new LoadingDialog(context);
        return sLoading;
    }

    /**
     * 关掉当前的加载框
     */
    public static void cancel() {
        if (sLoading != null) {
            if (sLoading.mDialog.isShowing()) {
                sLoading.mDialog.dismiss();
            }
            sLoading = null;
        }
    }

    public LoadingDialog setMessage(String message) {
        mMessageView.setText(message);
        return this;
    }

    public void show() {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        mDialog.show();
    }
}
