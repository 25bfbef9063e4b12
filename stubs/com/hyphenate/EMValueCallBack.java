// Stand-in for the Easemob IM SDK's EMValueCallBack (com.hyphenate), not the vendor SDK.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
