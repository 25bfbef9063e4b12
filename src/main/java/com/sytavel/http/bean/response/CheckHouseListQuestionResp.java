/*
 * Groups a type name with its list of CheckHouseQuestionSingleBean issues. The getter hands back
 * the stored list itself, so changes made through it reach this object.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class CheckHouseListQuestionResp {
    private String typeName;
    private List<CheckHouseQuestionSingleBean> issues;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<CheckHouseQuestionSingleBean> getIssues() {
        return issues;
    }

    public void setIssues(List<CheckHouseQuestionSingleBean> issues) {
        this.issues = issues;
    }
}
