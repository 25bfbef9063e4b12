/*
 * Narrows the inherited application list request to apply status "0".
 */
package com.sytavel.crowdsourcing.fragment.myabutting;

public class ApplyingFragment extends AllFragment {

    @Override
    protected String getApplyStatus() {
        return "0";
    }
}
