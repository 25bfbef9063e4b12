/*
 * One page of a paged user list: the records on the page plus total, current and pages counters.
 * The list is null until set and is returned as stored.
 */
package com.sytavel.chat.bean;

import java.util.List;

public class Records {
    private List<UserInfo> records;
    private int total;
    private int current;
    private int pages;

    public List<UserInfo> getRecords() {
        return records;
    }

    public void setRecords(List<UserInfo> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
