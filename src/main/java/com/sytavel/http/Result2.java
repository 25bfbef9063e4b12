/*
 * Holder for the older {CODE, MSG, data} shape only; CODE is a String here, as in Result, but an
 * int in EMSResult.
 */
package com.sytavel.http;

/**
 * 旧版接口返回结构：{CODE, MSG, data}，CODE 为 "0" 时成功
 */
public class Result2<T> {

    private String CODE;
    private String MSG;
    private T data;

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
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
        // CODE is printed in quotes because it is a String.
        return "Result2{" +
                "CODE='" + CODE + '\'' +
                ", MSG='" + MSG + '\'' +
                ", data=" + data +
                '}';
    }
}
