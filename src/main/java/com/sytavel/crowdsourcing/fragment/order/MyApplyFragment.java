/*
 * Narrows the inherited demand order request to source "1".
 */
package com.sytavel.crowdsourcing.fragment.order;

public class MyApplyFragment extends AllFragment {

    @Override
    protected String getSource() {
        return "1";
    }
}
