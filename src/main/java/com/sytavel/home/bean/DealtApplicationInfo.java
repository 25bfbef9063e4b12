/*
 * Describes one application by id, appId and name, with a selected flag that can be changed.
 * FilterTipRvAdapter uses getAppName as the tag text for each chosen entry.
 */
package com.sytavel.home.bean;

public class DealtApplicationInfo {
    /**
     * false until setSelected is called.
     */
    private boolean selected;
    private String id;
    private String appId;
    private String appName;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }
}
