package com.example.cmedia.raw.other;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged answer of the interaction server (SpiderCmsApi): state 200 when done, its message, and
 * one page of records; hasNextPage tells whether another page can be asked for.
 */
public class BaseDataListBean<T> {
    public int state;
    public String message;
    public Data<T> data;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public Data<T> getData() {
        return data;
    }

    public static class Data<T> {
        public List<T> pageRecords = new ArrayList<>();
        public int currentPage;
        public int pageCount;
        public boolean hasNextPage;

        public List<T> getPageRecords() {
            return pageRecords;
        }
    }
}
