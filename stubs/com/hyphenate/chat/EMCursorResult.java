// Stand-in for the Easemob IM SDK's EMCursorResult (com.hyphenate.chat), not the vendor SDK:
// one page of results and the cursor of the next page ("" or null after the last).
package com.hyphenate.chat;

import java.util.List;

public class EMCursorResult<T> {
    private List<T> data;
    private String cursor;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }
}
