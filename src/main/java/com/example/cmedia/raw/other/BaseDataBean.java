package com.example.cmedia.raw.other;

/**
 * An answer of the interaction server (SpiderCmsApi): state 200 when done, its message, and data.
 */
public class BaseDataBean<T> {
    public int state;
    public String message;
    public T data;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
