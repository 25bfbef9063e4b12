/*
 * Goods list restricted to product status "1", which is on shelf.
 */
package com.sytavel.pageservice.elecbusiness.fragment.goodsmgt;

/**
 * 上架
 */

public class OnShelfFragment extends AllFragment {
    @Override
    protected String getProdStatus() {
        return "1";
    }
}
