/*
 * Wraps one list of Reply entries under data; the list is null until set.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class TopicReplyListResp {
    private List<Reply> data;

    public List<Reply> getData() {
        return data;
    }

    public void setData(List<Reply> data) {
        this.data = data;
    }
}
