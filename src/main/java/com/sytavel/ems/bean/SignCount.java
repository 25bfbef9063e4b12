/*
 * Serializable wrapper holding the sign-in count as a single string field named data.
 */
package com.sytavel.ems.bean;

import java.io.Serializable;

/**
 * 今日签到次数（getSignCount.do）
 */
public class SignCount implements Serializable {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
