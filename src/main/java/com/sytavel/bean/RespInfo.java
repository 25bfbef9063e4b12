/*
 * status and msg are strings, and data is an untyped Object, so any value, list or map can be
 * returned. The shape of data is decided by whoever sets it.
 */
package com.sytavel.bean;

/**
 * Answer handed back to the H5 page by JSHook.
 */
public class RespInfo {
    private String status;
    private String msg;
    private Object data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
