/*
 * Top node of a three-level tree. Each item carries its id, a parentId, an ApplicationSingleBean
 * payload in map, and a list of TwoLevelItemBean children, which in turn hold ThreeLevelItemBean
 * leaves.
 */
package com.sytavel.pageservice.application.bean;

import java.util.List;

public class OneLevelItemBean {
    private ApplicationSingleBean map;
    private String id;
    private String parentId;
    /**
     * Not initialised, so it is null until set.
     */
    private List<TwoLevelItemBean> children;

    public ApplicationSingleBean getMap() {
        return map;
    }

    public void setMap(ApplicationSingleBean map) {
        this.map = map;
    }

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

    public List<TwoLevelItemBean> getChildren() {
        return children;
    }

    public void setChildren(List<TwoLevelItemBean> children) {
        this.children = children;
    }
}
