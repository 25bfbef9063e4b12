/*
 * Process-wide event bus on a PublishSubject: subscribers see only events sent after they
 * subscribe, and toSerialized lets send be called from several threads. getDefault lazily builds
 * one shared instance with double-checked locking, which relies on the volatile field.
 */
package com.sytavel.ums.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 进程内事件总线：send 发出的对象交给当时已订阅 toObservable 的所有观察者
 */
public class Rxbus {

    private static volatile Rxbus defaultInstance;

    private final Subject<Object> bus;

    public Rxbus() {
        bus = PublishSubject.create().toSerialized();
    }

    public static Rxbus getDefault() {
        if (defaultInstance == null) {
            synchronized (Rxbus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new Rxbus();
                }
            }
        }
        return defaultInstance;
    }

    public void send(Object o) {
        bus.onNext(o);
    }

    public Observable<Object> toObservable() {
        return bus;
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType both filters and casts, so a subscriber for one event class skips all others.
        return bus.ofType(eventType);
    }
}
