/*
 * Gives chat fragments the same Resource dispatch as BaseActivity.parseResource. Success and error
 * both call hideLoading first. Errors are shown through the inherited showToast unless
 * hideErrorMsg is set, loading only forwards data, and a null response is ignored.
 */
package com.sytavel.chat.section.base;

import androidx.annotation.NonNull;

import com.sytavel.chat.common.enums.Status;
import com.sytavel.chat.common.interfaceOrImplement.OnResourceParseCallback;
import com.sytavel.chat.common.net.Resource;
import com.hyphenate.easeui.ui.base.EaseBaseFragment;

/**
 * 聊天模块 Fragment 的基类：Resource 结果的解析
 */
public class BaseFragment extends EaseBaseFragment {

    public <T> void parseResource(Resource<T> response, @NonNull OnResourceParseCallback<T> callback) {
        if (response == null) {
            return;
        }
        if (response.status == Status.SUCCESS) {
            callback.hideLoading();
            callback.onSuccess(response.data);
        } else if (response.status == Status.ERROR) {
            callback.hideLoading();
            if (!callback.hideErrorMsg) {
                showToast(response.getMessage());
            }
            callback.onError(response.errorCode, response.getMessage());
        } else if (response.status == Status.LOADING) {
            callback.onLoading(response.data);
        }
    }
}
