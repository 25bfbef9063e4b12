/*
 * Callback with one required success handler and empty default handlers for error, loading and
 * hiding the loading view. It also has a public error-message flag that can be set at
 * construction.
 */
package com.sytavel.chat.common.interfaceOrImplement;

/**
 * Resource 的解析回调，见 BaseActivity / BaseFragment 的 parseResource
 */
public abstract class OnResourceParseCallback<T> {
    /** 为 true 时出错不弹出提示 */
    public boolean hideErrorMsg;

    public OnResourceParseCallback() {
    }

    public OnResourceParseCallback(boolean hideErrorMsg) {
        this.hideErrorMsg = hideErrorMsg;
    }

    public abstract void onSuccess(T data);

    public void onError(int code, String message) {
    }

    public void onLoading(T data) {
    }

    public void hideLoading() {
    }
}
