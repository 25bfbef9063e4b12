package com.fenralia.app.user.controller;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the subscriptions a screen's requests make, so {@link #destory()} can cancel them all.
 */
public class BaseController {

    protected CompositeDisposable disposableList = new CompositeDisposable();

    public CompositeDisposable getDisposableList() {
        return disposableList;
    }

    /**
     * Cancels every request still running.
     */
    public void destory() {
        disposableList.clear();
    }

    /**
     * An observer whose subscription joins the controller's list; subclasses handle onNext and
     * may handle onError.
     */
    public abstract class BaseObserver<T> implements Observer<T> {
        @Override
        public void onSubscribe(Disposable d) {
            disposableList.add(d);
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
        }
    }
}
