package com.sytavel.pageoffice.bean;

import java.util.List;

/**
 * One page of the staff search (ovu-park/app/search/pageStaff): the people of a department.
 */
public class PageStaffResp {
    private List<OfficePeopleInfoBean> data;
    private int total;

    public List<OfficePeopleInfoBean> getData() {
        return data;
    }

    public void setData(List<OfficePeopleInfoBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
