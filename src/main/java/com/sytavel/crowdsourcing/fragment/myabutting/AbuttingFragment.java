/*
 * Narrows the inherited application list request to apply status "1".
 */
package com.sytavel.crowdsourcing.fragment.myabutting;

public class AbuttingFragment extends AllFragment {

    @Override
    protected String getApplyStatus() {
        return "1";
    }
}
