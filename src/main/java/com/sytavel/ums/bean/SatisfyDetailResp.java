/*
 * Carries two strings, spvote and anwser, through plain accessors that store and return them
 * unchanged, null included.
 */
package com.sytavel.ums.bean;

public class SatisfyDetailResp {

    private String spvote;
    private String anwser;

    public String getSpvote() {
        return spvote;
    }

    public void setSpvote(String spvote) {
        this.spvote = spvote;
    }

    public String getAnwser() {
        return anwser;
    }

    public void setAnwser(String anwser) {
        this.anwser = anwser;
    }
}
