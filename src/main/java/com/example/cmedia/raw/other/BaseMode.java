package com.example.cmedia.raw.other;

/**
 * An answer of the server: state, message and the data of type T.
 */
public class BaseMode<T> {
    public boolean state;
    public String message;
    public T data;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
