/*
 * Holds a response with a boolean state, a message and data. Its meta list gives each tag's id and
 * name.
 */
package com.example.cmedia.raw.other;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags self-media accounts are grouped under (data.meta).
 */
public class PublicNumberType {
    public boolean state;
    public String message;
    public Data data;

    public boolean isState() {
        return state;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Starts as an empty list, so getMeta returns a list even when the response has no meta.
         * That holds unless setMeta or the parser stores null.
         */
        public List<SubscribeItem> meta = new ArrayList<>();

        public List<SubscribeItem> getMeta() {
            return meta;
        }

        public void setMeta(List<SubscribeItem> meta) {
            this.meta = meta;
        }

        public static class SubscribeItem {
            /**
             * The tag's id, kept as a string.
             */
            public String authorTagId;
            public String authorTagName;

            public String getAuthorTagId() {
                return authorTagId;
            }

            public void setAuthorTagId(String authorTagId) {
                this.authorTagId = authorTagId;
            }

            public String getAuthorTagName() {
                return authorTagName;
            }

            public void setAuthorTagName(String authorTagName) {
                this.authorTagName = authorTagName;
            }
        }
    }
}
