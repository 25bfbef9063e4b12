/*
 * Holds one paged list answer: state, message and error describe the outcome, and data nests the
 * items (meta) together with their paging. Every field is public and also has a getter and setter
 * pair.
 */
package com.example.cmedia.raw.other;

import java.util.ArrayList;
import java.util.List;

/**
 * A list answer: data.meta holds the items, data.paging the page they belong to.
 */
public class ApiListResult<T> {
    public boolean state;
    public String message;
    public ResponseData.ErrorInfo error;
    public ListData<T> data;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResponseData.ErrorInfo getError() {
        return error;
    }

    public void setError(ResponseData.ErrorInfo error) {
        this.error = error;
    }

    public ListData<T> getData() {
        return data;
    }

    public void setData(ListData<T> data) {
        this.data = data;
    }

    public static class ListData<T> {
        /**
         * meta starts as an empty list, so a fresh ListData gives no items rather than null;
         * setMeta replaces the list, and setMeta(null) makes it null.
         */
        public List<T> meta = new ArrayList<>();
        public Paging paging;

        public List<T> getMeta() {
            return meta;
        }

        public void setMeta(List<T> meta) {
            this.meta = meta;
        }

        public Paging getPaging() {
            return paging;
        }

        public void setPaging(Paging paging) {
            this.paging = paging;
        }
    }
}
