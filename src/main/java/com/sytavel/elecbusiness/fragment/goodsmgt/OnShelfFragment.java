/*
 * Goods list filtered to prodStatus "1", the on-shelf status.
 */
package com.sytavel.elecbusiness.fragment.goodsmgt;

public class OnShelfFragment extends AllFragment{
    @Override
    protected String getProdStatus() {
        return "1";
    }
}
