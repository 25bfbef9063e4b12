/*
 * Callback with separate success and failure paths for refresh and for load-more, each carrying an
 * extra context object.
 */
package com.example.cmedia.raw.other;

public interface IGetSpecialNumberTypeCallback<T extends Object> {
    void onRefreshSuccess(T input,Object extra);
    void onRefreshFailed(Object extra);
    void onLoadMoreSuccess(T input,Object extra);
    void onLoadMoreFailed(Object extra);
}
