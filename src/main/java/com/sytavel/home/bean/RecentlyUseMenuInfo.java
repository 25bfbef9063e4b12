/*
 * Holds one menu entry with an id, an icon, a name and two targets, path and h5Path. These match
 * the shared fields of WorkbenchesInfo.NodeData and UserMenuInfo.TopMenu, without their counts and
 * flags.
 */
package com.sytavel.home.bean;

public class RecentlyUseMenuInfo {
    private String id;
    private String icon;
    private String name;
    /**
     * path and h5Path are independent and either may be null. Nothing here picks one of them.
     */
    private String path;
    private String h5Path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getH5Path() {
        return h5Path;
    }

    public void setH5Path(String h5Path) {
        this.h5Path = h5Path;
    }
}
