/*
 * Result callback: success gets a typed result, fault gets an untyped error.
 */
package com.example.cmedia.raw.other;

public interface DataInvokeCallBack<T> {
    //成功
    public void success(T obj);
    //失败
    public void fault(Object errmsg);
}
