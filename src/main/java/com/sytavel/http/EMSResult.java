/*
 * Holder for the EMS response shape; with Gson the field names must match the JSON keys CODE, MSG
 * and data.
 */
package com.sytavel.http;

/**
 * EMS 接口返回结构：{CODE, MSG, data}，CODE 为 0 时成功，-2 为未识别到人脸
 */
public class EMSResult<T> {

    /**
     * An int here, unlike the String CODE in Result and Result2.
     */
    private int CODE;
    private String MSG;
    private T data;

    public int getCODE() {
        return CODE;
    }

    public void setCODE(int CODE) {
        this.CODE = CODE;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "EMSResult{" +
                "CODE=" + CODE +
                ", MSG='" + MSG + '\'' +
                ", data=" + data +
                '}';
    }
}
