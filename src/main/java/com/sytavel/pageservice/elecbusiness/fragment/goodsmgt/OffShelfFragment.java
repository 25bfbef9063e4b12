/*
 * Goods list restricted to product status "2", which is off shelf.
 */
package com.sytavel.pageservice.elecbusiness.fragment.goodsmgt;

/**
 * 下架
 */

public class OffShelfFragment extends AllFragment {
    @Override
    protected String getProdStatus() {
        return "2";
    }
}
