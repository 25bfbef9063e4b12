/*
 * Holds a list of OrderItemModel entries together with a total count.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 工单列表（在线分页或离线下载），离线下载的整份缓存于 EntityCache
 */
public class OffLineOrderModel implements Serializable {

    /**
     * The total is a string, so it must be parsed before comparing it with data.size(), and either
     * value may be null.
     */
    private String totalCount;
    private List<OrderItemModel> data;

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public List<OrderItemModel> getData() {
        return data;
    }

    public void setData(List<OrderItemModel> data) {
        this.data = data;
    }
}
