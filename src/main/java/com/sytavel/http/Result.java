/*
 * Holds both response shapes in one class. Gson fills only the keys a response contains, so fields
 * of the other shape stay at 0, false or null; callers must read the fields that match the service
 * they called.
 */
package com.sytavel.http;

/**
 * 接口返回的通用外层结构
 * <p>
 * Newer services answer {code, msg, message, success, total, data}, older ones {CODE, MSG, data}.
 * MyCallback decides from these which answers count as success.
 */
public class Result<T> {

    /**
     * code (int) and CODE (String) are separate JSON keys because field names are case-sensitive;
     * a response of either shape fills only its own field, and msg and MSG work the same way.
     */
    private int code;
    private String CODE;
    private String msg;
    private String MSG;
    private String message;
    private boolean success;
    /**
     * total stays 0 when a response has no total key.
     */
    private int total;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Result{" +
                "code=" + code +
                ", CODE='" + CODE + '\'' +
                ", msg='" + msg + '\'' +
                ", MSG='" + MSG + '\'' +
                ", message='" + message + '\'' +
                ", success=" + success +
                ", total=" + total +
                ", data=" + data +
                '}';
    }
}
