/*
 * Adds a lazily created loading dialog, a toast helper and the parseResource dispatcher on top of
 * com.sytavel.chat.BaseActivity. parseResource routes a Resource to the callback by status and
 * shows errors as toasts unless the callback opts out.
 */
package com.sytavel.chat.section.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytavel.chat.common.enums.Status;
import com.sytavel.chat.common.interfaceOrImplement.OnResourceParseCallback;
import com.sytavel.chat.common.net.Resource;
import com.sytavel.pagemine.dialog.LoadingDialogIOS;

/**
 * 聊天模块界面的基类：标题栏与状态栏的处理（见 com.sytavel.chat.BaseActivity），以及 Resource 结果的解析
 */
public class BaseActivity extends com.sytavel.chat.BaseActivity {
    /**
     * Set to this in onCreate; it is null before that.
     */
    public BaseActivity mContext;
    private LoadingDialogIOS loadingDialogIOS;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public void showLoading() {
        showLoadingIOS();
    }

    public void showLoadingIOS() {
        if (isFinishing()) {
            return;
        }
        // The dialog is built once and reused. show is skipped while finishing or already showing,
        // so repeated calls never stack dialogs.
        if (loadingDialogIOS == null) {
            loadingDialogIOS = new LoadingDialogIOS(this);
            loadingDialogIOS.setText("加载中");
        }
        if (!loadingDialogIOS.isShowing()) {
            loadingDialogIOS.show();
        }
    }

    public void hideLoadingIOS() {
        if (loadingDialogIOS != null && loadingDialogIOS.isShowing()) {
            loadingDialogIOS.dismiss();
        }
    }

    public void showToast(String message) {
        if (!isFinishing()) {
            // runOnUiThread shows the toast at once on the UI thread and posts it otherwise, so
            // background callbacks may call this.
            runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * 解析 Resource：成功时回调 onSuccess，失败时提示错误（hideErrorMsg 为 true 时不提示）并回调 onError
     */
    public <T> void parseResource(Resource<T> response, @NonNull OnResourceParseCallback<T> callback) {
        // A null response runs no callback; any status other than the three below does nothing
        // either.
        if (response == null) {
            return;
        }
        if (response.status == Status.SUCCESS) {
            callback.hideLoading();
            callback.onSuccess(response.data);
        } else if (response.status == Status.ERROR) {
            callback.hideLoading();
            if (!callback.hideErrorMsg) {
                // getMessage supplies the code text when the message is empty, and onError
                // receives that same text.
                showToast(response.getMessage());
            }
            callback.onError(response.errorCode, response.getMessage());
        } else if (response.status == Status.LOADING) {
            // LOADING only forwards the partial data; the dialog is neither shown nor hidden.
            callback.onLoading(response.data);
        }
    }
}
