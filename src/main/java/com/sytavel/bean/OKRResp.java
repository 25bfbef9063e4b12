/*
 * Carries three values of a response, two int counts and a boolean named redBool, with plain
 * getters and setters and no logic linking them.
 */
package com.sytavel.bean;

public class OKRResp {


    /**
     * numCount : 10
     * redBool : true
     * confirmCount : 10
     */

    private int numCount;
    private boolean redBool;
    private int confirmCount;

    public int getNumCount() {
        return numCount;
    }

    public void setNumCount(int numCount) {
        this.numCount = numCount;
    }

    public boolean isRedBool() {
        return redBool;
    }

    public void setRedBool(boolean redBool) {
        this.redBool = redBool;
    }

    public int getConfirmCount() {
        return confirmCount;
    }

    public void setConfirmCount(int confirmCount) {
        this.confirmCount = confirmCount;
    }

    @Override
    public String toString() {
        return "OKRResp{" +
                "numCount=" + numCount +
                ", redBool=" + redBool +
                ", confirmCount=" + confirmCount +
                '}';
    }
}
