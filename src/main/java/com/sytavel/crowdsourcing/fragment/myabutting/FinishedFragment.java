/*
 * Narrows the inherited application list request to apply status "3".
 */
package com.sytavel.crowdsourcing.fragment.myabutting;

public class FinishedFragment extends AllFragment {

    @Override
    protected String getApplyStatus() {
        return "3";
    }
}
