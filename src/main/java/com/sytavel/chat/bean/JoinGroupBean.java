/*
 * Wraps a list of JoinGroup records; the setter stores the given list and the getter returns it.
 */
package com.sytavel.chat.bean;

import java.util.List;

public class JoinGroupBean {
    private List<JoinGroup> records;

    public List<JoinGroup> getRecords() {
        return records;
    }

    public void setRecords(List<JoinGroup> records) {
        this.records = records;
    }

}
