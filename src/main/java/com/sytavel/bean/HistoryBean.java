/*
 * Realm-stored history entry holding an id, a title, a jump-type string and an add time, all as
 * strings; each accessor reads or writes its field directly.
 */
package com.sytavel.bean;

import io.realm.RealmObject;

public class HistoryBean extends RealmObject {
    private String id;
    private String title;
    /**跳转类型*/
    private String actionTo;
    /**
     * Kept as a string rather than a date type, so Realm stores and compares it as text.
     */
    private String addTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActionTo() {
        return actionTo;
    }

    public void setActionTo(String actionTo) {
        this.actionTo = actionTo;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
