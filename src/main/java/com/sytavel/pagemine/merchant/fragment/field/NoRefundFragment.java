/*
 * Shows the field order list filtered by status code "4".
 */
package com.sytavel.pagemine.merchant.fragment.field;

public class NoRefundFragment extends AllFragment {

    @Override
    protected String getOrderStatus() {
        return "4";
    }
}
