/*
 * Generic serializable response wrapper whose typed payload is named list. It also carries the
 * status CODE, MSG text, separate success and error strings, and a urls string. Only CODE decides
 * isSuccess; the success and error strings play no part in it.
 */
package com.sytavel.ems.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class BaseModel1<T>  implements Serializable{

    public String CODE;
    public String MSG;
    public String success;
    public String error;
    public T list;
    public String urls;

    public BaseModel1() {
    }

    // 是否成功
    public boolean isSuccess() {
        // TextUtils.equals accepts null, so a missing CODE gives false rather than an exception.
        // Only the exact text "0" gives true.
        return TextUtils.equals(CODE, "0");
    }

    /**
     * getMessage and getMSG both read MSG, and setMessage and setMSG both write it, so either pair
     * can be used.
     */
    public String getMessage() {
        return MSG;
    }

    public void setMessage(String message) {
        this.MSG = message;
    }

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public T getList() {
        return list;
    }

    public void setList(T list) {
        this.list = list;
    }

    public String getUrls() {
        return urls;
    }
    public void setUrls(String urls) {
        this.urls = urls;
    }

}
