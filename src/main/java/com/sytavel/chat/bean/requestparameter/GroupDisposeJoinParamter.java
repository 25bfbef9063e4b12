/*
 * Parameters for handling one join request: the request's id and an integer status whose codes
 * callers choose.
 */
package com.sytavel.chat.bean.requestparameter;

public class GroupDisposeJoinParamter {
    private String joinId;
    private int status;

    public String getJoinId() {
        return joinId;
    }

    public void setJoinId(String joinId) {
        this.joinId = joinId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
