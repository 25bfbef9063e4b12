/*
 * Serializable holder of a sub-company name and its list of inspection rules (RuleModel), with a
 * getter that never returns null.
 */
package com.sytavel.ems.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeptModel implements Serializable {
    private String deptName;//子公司名称
    private List<RuleModel> insWays;


    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public List<RuleModel> getInsWays() {
        // On the first read with no list set, an empty ArrayList is created and stored. Items
        // added to the returned list therefore persist. Passing null to setInsWays restores the
        // lazy empty default.
        if(insWays == null){
            insWays = new ArrayList<>();
        }
        return insWays;
    }

    public void setInsWays(List<RuleModel> insWays) {
        this.insWays = insWays;
    }


}
