package com.sytavel.pageoffice.bean;

import java.util.List;

public class PageStaffResp {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
