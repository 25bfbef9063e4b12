package com.example.cmedia.raw.other;

/**
 * The data of an answer: meta (of type T) and the page it belongs to.
 */
public class BaseData<T> {
    public T meta;
    public Paging paging;

    public T getMeta() {
        return meta;
    }

    public void setMeta(T meta) {
        this.meta = meta;
    }

    public Paging getPaging() {
        return paging;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }
}
