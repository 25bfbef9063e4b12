/*
 * Holds an application's contact person, contact phone, demand id, solution text and solver id as
 * strings with getter and setter pairs. Nothing is validated, so the phone number is never checked
 * for format.
 */
package com.sytavel.http.bean.request;

public class SaveApplyReq {
    //联系人
    private String contactMan;
    //联系电话
    private String contactPhone;

    public String getContactMan() {
        return contactMan;
    }

    public void setContactMan(String contactMan) {
        this.contactMan = contactMan;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getSolverId() {
        return solverId;
    }

    public void setSolverId(String solverId) {
        this.solverId = solverId;
    }

    /**
     * demandId, solution and solverId are declared after the accessors that use them, which Java
     * allows; they stay null until set.
     */
    private String demandId;
    //解决方案
    private String solution;
    private String solverId;

}
