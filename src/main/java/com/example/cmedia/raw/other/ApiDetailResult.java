/*
 * Wraps a single-item answer from the server: state tells whether it succeeded, message and error
 * describe a failure in the ErrorInfo form ResponseData uses, and data holds the parsed item of
 * type T.
 */
package com.example.cmedia.raw.other;

/**
 * A detail answer: data is the one item.
 */
public class ApiDetailResult<T> {
    public boolean state;
    public String message;
    public ResponseData.ErrorInfo error;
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

    public ResponseData.ErrorInfo getError() {
        return error;
    }

    public void setError(ResponseData.ErrorInfo error) {
        this.error = error;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
