/*
 * Order list that requests source "0", the published orders.
 */
package com.sytavel.pageservice.crowdsourcing.fragment.order;

public class MyPublishFragment extends AllFragment {

    @Override
    protected String getSource() {
        return "0";
    }

}
