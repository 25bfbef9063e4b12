/*
 * Typed data receiver for news lists that only passes its callback to BaseDataReciverHandler.
 */
package com.example.cmedia.raw.other;

public class BaseNewsListDataReciver<T extends BaseMessageReciver> extends BaseDataReciverHandler<T> {

    public BaseNewsListDataReciver(DataInvokeCallBack<T> callBack) {
        super(callBack);
    }
}
