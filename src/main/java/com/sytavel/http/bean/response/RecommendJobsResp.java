/*
 * Wraps a list of JobListResp.Item entries, reusing that nested type rather than declaring its
 * own.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class RecommendJobsResp {
    private List<JobListResp.Item> data;

    public List<JobListResp.Item> getData() {
        return data;
    }

    public void setData(List<JobListResp.Item> data) {
        this.data = data;
    }
}
