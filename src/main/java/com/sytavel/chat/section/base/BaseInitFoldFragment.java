/*
 * Adds an initListener hook that runs after BaseFoldFragment.onViewCreated. It also adds a
 * parseResource dispatcher whose error toast maps known IM error codes to fixed texts through
 * parseErrorCode.
 */
package com.sytavel.chat.section.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytavel.base.BaseFoldFragment;
import com.sytavel.chat.common.enums.Status;
import com.sytavel.chat.common.interfaceOrImplement.OnResourceParseCallback;
import com.sytavel.chat.common.net.Resource;
import com.hyphenate.EMError;

/**
 * 双栏模式下聊天模块 Fragment 的基类：控件与数据由 BaseFoldFragment 初始化，之后设置监听；并解析 Resource 结果
 */
public abstract class BaseInitFoldFragment extends BaseFoldFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hook runs after super.onViewCreated, so whatever the base class sets up there
        // already exists.
        initListener();
    }

    protected void initListener() {
    }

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
                // Only the toast uses the mapped text. For GROUP_INVALID_ID the toast shows the
                // group-not-found text, while onError below still gets the raw message or "error
                // code: N".
                showToast(parseErrorCode(response.errorCode, response.getMessage()));
            }
            callback.onError(response.errorCode, response.getMessage());
        } else if (response.status == Status.LOADING) {
            callback.onLoading(response.data);
        }
    }

    /**
     * IM错误码对应的提示文字
     */
    public String parseErrorCode(int code, String message) {
        switch (code) {
            case EMError.USER_NOT_LOGIN:
                return "未登录聊天服务";
            case EMError.GROUP_INVALID_ID:
                return "群组不存在或已解散";
            case EMError.GROUP_NOT_JOINED:
                return "您已不在该群组中";
            case EMError.GROUP_PERMISSION_DENIED:
                return "没有操作权限";
            case EMError.CHATROOM_INVALID_ID:
                return "聊天室不存在";
            case EMError.MESSAGE_INVALID:
                return "消息无效";
            default:
                // Unlisted codes fall back to the given message. From parseResource it is never
                // empty, because getMessage substitutes the code text.
                return message;
        }
    }
}
