/*
 * Middle level of the tree. Like the other levels it holds id, parentId and an
 * ApplicationSingleBean payload in map, plus a list of ThreeLevelItemBean children. It is itself
 * held in OneLevelItemBean's children list.
 */
package com.sytavel.pageservice.application.bean;

import java.util.List;

public class TwoLevelItemBean {
    private String id;
    private String parentId;
    private ApplicationSingleBean map;
    /**
     * Null until set; the list reference is stored exactly as given.
     */
    private List<ThreeLevelItemBean> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public ApplicationSingleBean getMap() {
        return map;
    }

    public void setMap(ApplicationSingleBean map) {
        this.map = map;
    }

    public List<ThreeLevelItemBean> getChildren() {
        return children;
    }

    public void setChildren(List<ThreeLevelItemBean> children) {
        this.children = children;
    }
}
