/*
 * Response bean that adds to NewBaseBeen a ReturnData wrapper whose list holds the Catalog
 * entries.
 */
package com.example.cmedia.raw.other;

import java.util.ArrayList;
import java.util.List;

/**
 * The tip-off catalogs: returnData.catalog lists them.
 */
public class CatalogListBeen extends NewBaseBeen {
    public ReturnData returnData;

    public ReturnData getReturnData() {
        return returnData;
    }

    public void setReturnData(ReturnData returnData) {
        this.returnData = returnData;
    }

    public static class ReturnData implements java.io.Serializable {
        /**
         * Starts as an empty list, so callers can iterate without a null check unless
         * setCatalog(null) is called.
         */
        public List<Catalog> catalog = new ArrayList<>();

        public List<Catalog> getCatalog() {
            return catalog;
        }

        public void setCatalog(List<Catalog> catalog) {
            this.catalog = catalog;
        }
    }
}
