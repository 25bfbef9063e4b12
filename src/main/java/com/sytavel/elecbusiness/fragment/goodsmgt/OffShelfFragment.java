/*
 * Goods list filtered to prodStatus "2", the off-shelf status.
 */
package com.sytavel.elecbusiness.fragment.goodsmgt;

public class OffShelfFragment extends AllFragment{
    @Override
    protected String getProdStatus() {
        return "2";
    }
}
