/*
 * RxJava observer base with empty onSubscribe, onNext and onComplete. It sends errors to doError,
 * or to onTokenOut when the message contains "403".
 */
package com.sytavel.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;

public abstract class UserObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    public abstract void doError(Throwable e);

    public abstract void onTokenOut();

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        if (e == null) {
            return;
        }

        // A connection failure becomes a fixed network message, and any other error text
        // containing "403" is taken as an expired token.
        if (e instanceof ConnectException) {
            doError(new Throwable("请检查您的网络设置"));
        } else {
            // 403 表示token过期
            if (e.getMessage() != null && (e.getMessage().contains("403"))) {
                onTokenOut();
            } else {
                doError(e);
            }
        }

    }
}
