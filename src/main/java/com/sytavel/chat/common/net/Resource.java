/*
 * Wraps the outcome of a data request as a status plus optional data, error code and message. The
 * static factories fix the status. Only the error factory that takes a message fills the private
 * message field, so the others leave it null.
 */
package com.sytavel.chat.common.net;

import android.text.TextUtils;

import com.sytavel.chat.common.enums.Status;

/**
 * 数据请求的结果：状态、数据与错误信息
 */
public class Resource<T> {
    public Status status;
    public T data;
    public int errorCode;
    private String message;

    public Resource(Status status, T data, int errorCode) {
        this.status = status;
        this.data = data;
        this.errorCode = errorCode;
    }

    public Resource(Status status, T data, int errorCode, String message) {
        this.status = status;
        this.data = data;
        this.errorCode = errorCode;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, 0);
    }

    public static <T> Resource<T> error(int code, T data) {
        return new Resource<>(Status.ERROR, data, code);
    }

    public static <T> Resource<T> error(int code, String message, T data) {
        return new Resource<>(Status.ERROR, data, code, message);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, 0);
    }

    /**
     * 错误信息：没有给出时为错误码
     */
    public String getMessage() {
        // An ERROR with a null or empty message yields text built from the code, e.g. code 404
        // gives "error code: 404"; other statuses return the message as stored, possibly null.
        if (TextUtils.isEmpty(message) && status == Status.ERROR) {
            return "error code: " + errorCode;
        }
        return message;
    }
}
