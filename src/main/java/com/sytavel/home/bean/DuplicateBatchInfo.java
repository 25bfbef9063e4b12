/*
 * Holds the result of a batch as counts of failed and successful items, both 0 until set.
 */
package com.sytavel.home.bean;

public class DuplicateBatchInfo {
    private int failNum;
    private int successNum;

    public int getFailNum() {
        return failNum;
    }

    public void setFailNum(int failNum) {
        this.failNum = failNum;
    }

    public int getSuccessNum() {
        return successNum;
    }

    public void setSuccessNum(int successNum) {
        this.successNum = successNum;
    }
}
