/*
 * Shows the field order list filtered by status code "1".
 */
package com.sytavel.pagemine.merchant.fragment.field;

public class UnderWayFragment extends AllFragment {

    @Override
    protected String getOrderStatus() {
        return "1";
    }
}
