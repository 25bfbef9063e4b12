/*
 * Generic response body that wraps business data of any type together with paging information and
 * an ofOrg flag. Being Serializable only works at run time if the actual meta value and the Paging
 * objects are serializable too.
 */
package com.example.cmedia.raw.other;

import java.io.Serializable;

public class DataModel<MetaType> implements Serializable {

    /**
     * Two paging fields exist; DataResultModel.haveMore reads page first and falls back to paging
     * only when page is null.
     */
    private Paging page;
    private Paging paging;
    private boolean ofOrg;

    //业务数据
    private MetaType meta;

    /**
     * Public field with no accessor; it defaults to 0.
     */
    public int dataType;

    public Paging getPage() {
        return page;
    }
    public void setPage(Paging page) {
        this.page = page;
    }

    public MetaType getMeta() {
        return meta;
    }
    public void setMeta(MetaType meta) {
        this.meta = meta;
    }

    public Paging getPaging() {
        return paging;
    }
    public void setPaging(Paging paging) {
        this.paging = paging;
    }

    public boolean isOfOrg() {
        return ofOrg;
    }

    public void setOfOrg(boolean ofOrg) {
        this.ofOrg = ofOrg;
    }
}
