/*
 * Describes one entry with an id, display text and an int drawable reference, as a plain
 * Serializable bean.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 房屋详情页的一个服务入口（图标、文字、页面标识）
 */
public class ServiceItem implements Serializable {

    private String id;
    private String text;
    /**
     * Defaults to 0 when unset, and 0 is not a valid Android resource id.
     */
    private int drawableId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}
