package com.example.cmedia.raw.other;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * MutableLiveData whose postValue delivers every value: on the main thread it sets the value at
 * once, elsewhere each value is handed to the main thread (plain postValue keeps only the last).
 */
public class MutableLiveDataX<T> extends MutableLiveData<T> {
    private final android.os.Handler main = new android.os.Handler(Looper.getMainLooper());

    @Override
    public void postValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            main.post(() -> setValue(value));
        }
    }
}
