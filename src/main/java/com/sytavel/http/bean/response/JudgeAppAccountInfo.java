/*
 * Wraps one string value, which is null until setValue is called.
 */
package com.sytavel.http.bean.response;

public class JudgeAppAccountInfo {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
