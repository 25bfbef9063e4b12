/*
 * Both handlers are abstract, so every subclass must implement them.
 */
package com.sytavel.chat.common.interfaceOrImplement;

/**
 * 异步结果回调
 */
public abstract class ResultCallBack<T> {

    public abstract void onSuccess(T value);

    public abstract void onError(int error, String errorMsg);
}
