/*
 * Turns Retrofit responses whose body is an EMSResult into onSuccess or onFail calls for
 * subclasses. A body with CODE 0 goes to onSuccess. A missing body, any other CODE, or a transport
 * failure goes to onFail with a message and a local code: -1 for a server or business failure and
 * 3 when the device has no network.
 */
package com.sytavel.http;

import android.content.Context;

import com.sytavel.utils.NetWorkUtils;
import com.sytavel.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>
 * 回调类
 * </p>
 */
public abstract class EmsHttpCallback<T extends EMSResult> implements Callback<T> {
    private Context mContext;
    private final int CODE_FAIL = -1;
    private final int CODE_NO_SUCH_FACE = -2;
    private final int CODE_SUCCESS = 0;
    private final int CODE_NETWORK_DISCONNECT = 3;

    public EmsHttpCallback(Context context) {
        mContext = context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A null body is told apart by connectivity: no network reports code 3, otherwise -1 with
        // a generic server message.
        EMSResult emsResult = response.body();
        if (null == emsResult) {
            if (!NetWorkUtils.isNetworkConnected(mContext)) {
                onFail("当前网络异常", CODE_NETWORK_DISCONNECT);
            } else {
                onFail("服务器异常", CODE_FAIL);
            }
            return;
        }
        int CODE = emsResult.getCODE();
        // Code 0 calls onSuccess. Any other CODE calls onFail.
        if (CODE == CODE_SUCCESS) {
            try {
                // The unchecked cast holds because the body came typed as T. Any exception thrown
                // by the subclass's onSuccess is printed and swallowed, and onFail is not called
                // in that case.
                onSuccess((T) emsResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (CODE == CODE_NO_SUCH_FACE) {
            // Both non-zero branches report CODE_FAIL with the server's message, so a subclass
            // cannot tell -2 apart from other failure codes.
            onFail(emsResult.getMSG(), CODE_FAIL);
        } else {
            onFail(emsResult.getMSG(), CODE_FAIL);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // With no network, a toast is shown and onFail gets a null message, so subclasses must
        // accept null there.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            ToastUtils.show(mContext, "当前网络异常");
            onFail(null, CODE_NETWORK_DISCONNECT);
        } else {
            onFail("服务器异常", CODE_FAIL);
        }
        t.printStackTrace();
    }

    /**
     * 成功回调
     *
     * @param t
     */
    protected abstract void onSuccess(T t);

    /**
     * 失败回调
     *
     * @param msg
     * @param errorCode
     */
    protected abstract void onFail(String msg, int errorCode);
}
