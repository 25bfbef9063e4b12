package com.sytavel.pageoffice.bean;

import java.util.List;

public class PageStaffResp {
    private List data;

    public List getData() {
        return data;
    }

    public void setData(List data) {
        this.data = data;
    }
}
