package com.example.cmedia.raw.other;

import cn.beecloud.BCPayResult;

/**
 * 支付回调
 */

public interface IPayCallback {
    /**
     * 支付成功
     * @param result
     */
    void onSuccess(BCPayResult result);
    /**
     * 支付失败
     * @param result
     */
    void onFailed(BCPayResult result);

    /**
     * Cancellation has its own callback, separate from onFailed.
     */
    void onCancel(BCPayResult result);

}
