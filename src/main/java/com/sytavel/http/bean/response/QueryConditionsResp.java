/*
 * Holds two lists of KeyValue entries behind plain accessors; each list is null until set and is
 * stored by reference, not copied.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class QueryConditionsResp {

    private List<KeyValue> industries;
    private List<KeyValue> educations;

    public List<KeyValue> getEducations() {
        return educations;
    }

    public void setEducations(List<KeyValue> educations) {
        this.educations = educations;
    }

    public List<KeyValue> getIndustries() {
        return industries;
    }

    public void setIndustries(List<KeyValue> industries) {
        this.industries = industries;
    }
}
