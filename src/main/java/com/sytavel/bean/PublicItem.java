/*
 * Menu entry data like MyApplyItem, plus an optional url. url stays null when unset, and
 * drawableResId stays 0, which is not a valid Android resource id.
 */
package com.sytavel.bean;

/**
 * One entry of a menu list: id, name, icon and optional page url.
 */
public class PublicItem {
    private String id;
    private String name;
    private int drawableResId;
    /**
     * A null url means the entry carries no page address.
     */
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
