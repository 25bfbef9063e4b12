/*
 * Order list that requests source "1", the applied-to orders.
 */
package com.sytavel.pageservice.crowdsourcing.fragment.order;

public class MyApplyFragment extends AllFragment {

    @Override
    protected String getSource() {
        return "1";
    }

}
