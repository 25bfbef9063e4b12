/*
 * Generic serializable response wrapper: a status CODE, message text and a typed data payload
 * whose type T is chosen by the caller.
 */
package com.sytavel.ems.bean;

import java.io.Serializable;

public class BaseModel<T> implements Serializable{
    public String CODE;
    public String MSG;
    public T data;
    public String msg;

    public BaseModel() {
    }
    /** 是否成功 */
    public boolean isSuccess() {
        // Success means CODE equals exactly "0". A null CODE or any other text, even "00", counts
        // as failure.
        return "0".equals(CODE);
    }

    /**
     * Reads MSG, not the lowercase msg field.
     */
    public String getMessage() {
        return MSG;
    }
    public void setMessage(String message) {
        this.MSG = message;
    }

    public T getData() {
        return data;
    }
    public void setData(T data) {
        this.data = data;
    }

}
