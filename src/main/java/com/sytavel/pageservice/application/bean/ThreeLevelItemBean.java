/*
 * Leaf node of the tree rooted in OneLevelItemBean, with no children list. Besides id, parentId
 * and the ApplicationSingleBean payload in map, it carries moduleId and connectedModuleId.
 */
package com.sytavel.pageservice.application.bean;

public class ThreeLevelItemBean {
    private String id;
    /**
     * Nothing here ties parentId to the id of the owning TwoLevelItemBean. Keeping them consistent
     * is up to whoever fills the tree.
     */
    private String parentId;
    private ApplicationSingleBean map;
    private String moduleId;
    private String connectedModuleId;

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

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getConnectedModuleId() {
        return connectedModuleId;
    }

    public void setConnectedModuleId(String connectedModuleId) {
        this.connectedModuleId = connectedModuleId;
    }
}
