/*
 * Shows the field order list filtered by status code "3".
 */
package com.sytavel.pagemine.merchant.fragment.field;

public class CancelFragment extends AllFragment {

    @Override
    protected String getOrderStatus() {
        return "3";
    }
}
