/*
 * Narrows the inherited application list request to apply status "2".
 */
package com.sytavel.crowdsourcing.fragment.myabutting;

public class DevelopingFragment extends AllFragment {

    @Override
    protected String getApplyStatus() {
        return "2";
    }
}
