/*
 * Wraps a list of items whose type declares no fields, so each item carries no data.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class RepairOrderListResp {

    private List<RepairOrderItem> data;

    public List<RepairOrderItem> getData() {
        return data;
    }

    public void setData(List<RepairOrderItem> data) {
        this.data = data;
    }

    public static class RepairOrderItem {
    }
}
