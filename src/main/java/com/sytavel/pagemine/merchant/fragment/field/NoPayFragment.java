/*
 * Shows the field order list filtered by status code "0".
 */
package com.sytavel.pagemine.merchant.fragment.field;

public class NoPayFragment extends AllFragment {

    @Override
    protected String getOrderStatus() {
        return "0";
    }
}
