package com.sytavel.http.bean.response;

import java.util.List;

/**
 * One page of the user's park messages (messageList): the rows and the total.
 */
public class MyMsgListResp {
    private List<Item> data;
    private int total;

    public List<Item> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    /** A message: its title, text and time; detailId opens its detail. */
    public static class Item {
        private String id;
        private String detailId;
        private String title;
        private String content;
        private String time;

        public String getId() {
            return id;
        }

        public String getDetailId() {
            return detailId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
