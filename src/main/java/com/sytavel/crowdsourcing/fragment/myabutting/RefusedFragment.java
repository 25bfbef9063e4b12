/*
 * Narrows the inherited application list request to apply status "4".
 */
package com.sytavel.crowdsourcing.fragment.myabutting;

public class RefusedFragment extends AllFragment {

    @Override
    protected String getApplyStatus() {
        return "4";
    }
}
