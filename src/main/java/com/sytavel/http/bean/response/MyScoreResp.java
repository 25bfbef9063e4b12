/*
 * Holds one set of score totals and a user type, all as text behind plain accessors with no
 * checks.
 */
package com.sytavel.http.bean.response;

public class MyScoreResp {

    private String userType;
    /**
     * Starts as "0" rather than null, so a reader gets a usable count even if the setter never
     * runs; setStaffNum(null) still replaces it with null.
     */
    private String staffNum = "0";
    /**
     * The integral fields start null and are not tied together; for example, balanceIntegral is
     * not computed from the others.
     */
    private String fromMyselfIntegral;
    private String devoteIntegral;
    private String assignIntegral;
    private String balanceIntegral;


    public String getStaffNum() {
        return staffNum;
    }

    public void setStaffNum(String staffNum) {
        this.staffNum = staffNum;
    }

    public String getAssignIntegral() {
        return assignIntegral;
    }

    public void setAssignIntegral(String assignIntegral) {
        this.assignIntegral = assignIntegral;
    }

    public String getBalanceIntegral() {
        return balanceIntegral;
    }

    public void setBalanceIntegral(String balanceIntegral) {
        this.balanceIntegral = balanceIntegral;
    }

    public String getDevoteIntegral() {
        return devoteIntegral;
    }

    public void setDevoteIntegral(String devoteIntegral) {
        this.devoteIntegral = devoteIntegral;
    }

    public String getFromMyselfIntegral() {
        return fromMyselfIntegral;
    }

    public void setFromMyselfIntegral(String fromMyselfIntegral) {
        this.fromMyselfIntegral = fromMyselfIntegral;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
