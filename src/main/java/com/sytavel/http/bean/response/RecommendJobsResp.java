package com.sytavel.http.bean.response;

import java.util.List;

public class RecommendJobsResp {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
