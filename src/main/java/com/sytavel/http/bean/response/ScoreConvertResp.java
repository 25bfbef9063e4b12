/*
 * Carries one convertRatio value as text, which callers parse before using it as a number.
 */
package com.sytavel.http.bean.response;

public class ScoreConvertResp {
    private String convertRatio;

    public String getConvertRatio() {
        return convertRatio;
    }

    public void setConvertRatio(String convertRatio) {
        this.convertRatio = convertRatio;
    }
}
