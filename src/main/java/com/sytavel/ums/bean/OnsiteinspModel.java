/*
 * Holds a single title string for one check node; it is null until set.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 工单现场检查节点（工单详情 onsiteinsp_node 中的一项）
 */
public class OnsiteinspModel implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
