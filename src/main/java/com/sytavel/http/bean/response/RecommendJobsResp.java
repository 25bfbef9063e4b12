package com.sytavel.http.bean.response;

import java.util.List;

public class RecommendJobsResp {
    private List data;

    public List getData() {
        return data;
    }

    public void setData(List data) {
        this.data = data;
    }
}
