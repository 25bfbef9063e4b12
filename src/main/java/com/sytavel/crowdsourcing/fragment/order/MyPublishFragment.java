/*
 * Narrows the inherited demand order request to source "0".
 */
package com.sytavel.crowdsourcing.fragment.order;

public class MyPublishFragment extends AllFragment {
    @Override
    protected String getSource() {
        return "0";
    }
}
