/*
 * Shows the field order list filtered by status code "2".
 */
package com.sytavel.pagemine.merchant.fragment.field;

public class FinishedFragment extends AllFragment {

    @Override
    protected String getOrderStatus() {
        return "2";
    }
}
