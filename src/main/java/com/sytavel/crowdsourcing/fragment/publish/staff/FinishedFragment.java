/*
 * Same demand list as AllFragment, but filtered on status "6".
 */
package com.sytavel.crowdsourcing.fragment.publish.staff;

public class FinishedFragment extends AllFragment {

    @Override
    protected String getDemandStatus() {
        return "6";
    }
}
