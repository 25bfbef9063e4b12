/*
 * Wraps one past search keyword in a mutable holder with a getter and a setter.
 */
package com.example.cmedia.raw.other;

/**
 * A keyword the user searched before.
 */
public class SearchHistoryItem {
    private String data;

    public SearchHistoryItem(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
