/*
 * Records who follows whom: a customer user id, a solver id and type, a follower level and a
 * follow flag. All five are strings that start null and are stored unchecked, so values such as
 * company or person are not validated here.
 */
package com.sytavel.http.bean.request;

/**
 * <p>描述：求解方关注需求 网络请求参数实体类<p>
 */
public class PayAttentionToSolverReq {
    /**
     * The flag is a string, so "1" or "0" is passed as text; unlike PayAttentionDemandReq, this
     * class declares no constants for it.
     */
    private String attendedOrNot; // 是否关注，0不关注，1关注	String	否	null
    private String customerUserId; // 客户C端用户ID	String	是	null
    private String solverId;//     解决者ID	String	是	null
    private String solverType;// 关注公司或者个人，company关注公司，person关注个人	String	否
    private String userTypeLevel;//关注人等级（普通User,企业CLASS_A_HR企业人力资源等，大学生CLASS_B_STUDENT,）	String	64

    public String getUserTypeLevel() {
        return userTypeLevel;
    }

    public void setUserTypeLevel(String userTypeLevel) {
        this.userTypeLevel = userTypeLevel;
    }

    public String getAttendedOrNot() {
        return attendedOrNot;
    }

    public void setAttendedOrNot(String attendedOrNot) {
        this.attendedOrNot = attendedOrNot;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getSolverId() {
        return solverId;
    }

    public void setSolverId(String solverId) {
        this.solverId = solverId;
    }

    public String getSolverType() {
        return solverType;
    }

    public void setSolverType(String solverType) {
        this.solverType = solverType;
    }
}
