/*
 * Keeps one LiveData per event name so that screens can post and observe events by key. Each entry
 * counts the values set on it. Every observer is wrapped together with the count at the moment it
 * subscribes, so it ignores the value already held and sees only later ones. Forever-observers are
 * stored in a map from the caller's observer to its wrapper, so removal by the caller's observer
 * still works.
 */
package com.sytavel.chat.common.livedatas;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 界面之间的事件总线：按名称分发事件，新的观察者不会收到订阅之前发出的事件
 */
public class LiveDataBus {
    private static volatile LiveDataBus instance;
    private final Map<String, BusMutableLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus get() {
        if (instance == null) {
            synchronized (LiveDataBus.class) {
                if (instance == null) {
                    instance = new LiveDataBus();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        // The type argument serves only the cast. Each key maps to one shared object, so the same
        // key requested with two types returns the same instance.
        BusMutableLiveData<Object> data = bus.get(key);
        if (data == null) {
            data = new BusMutableLiveData<>();
            bus.put(key, data);
        }
        return (MutableLiveData<T>) data;
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    private static class BusMutableLiveData<T> extends MutableLiveData<T> {
        /** 已发出的事件数 */
        private int version;
        private final Map<Observer<? super T>, Observer<T>> foreverWrappers = new HashMap<>();

        @Override
        public void setValue(T value) {
            // The count goes up before super.setValue because dispatch happens inside that call,
            // and each wrapper compares against the new count.
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // Example: after two events the count is 2, and a new observer stores 2. LiveData's
            // replay of the held value is dropped because 2 is not above 2. The third event raises
            // the count to 3 and is delivered.
            super.observe(owner, new SkipPastObserver<>(observer, version, this));
        }

        @Override
        public void observeForever(@NonNull Observer<? super T> observer) {
            Observer<T> wrapper = new SkipPastObserver<>(observer, version, this);
            foreverWrappers.put(observer, wrapper);
            super.observeForever(wrapper);
        }

        @Override
        public void removeObserver(@NonNull Observer<? super T> observer) {
            Observer<T> wrapper = foreverWrappers.remove(observer);
            if (wrapper != null) {
                super.removeObserver(wrapper);
            } else {
                super.removeObserver(observer);
            }
        }
    }

    private static class SkipPastObserver<T> implements Observer<T> {
        private final Observer<? super T> observer;
        private final int startVersion;
        private final BusMutableLiveData<?> owner;

        SkipPastObserver(Observer<? super T> observer, int startVersion, BusMutableLiveData<?> owner) {
            this.observer = observer;
            this.startVersion = startVersion;
            this.owner = owner;
        }

        @Override
        public void onChanged(T t) {
            if (owner.version > startVersion) {
                observer.onChanged(t);
            }
        }
    }
}
