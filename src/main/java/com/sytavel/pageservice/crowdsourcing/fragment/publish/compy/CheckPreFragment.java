/*
 * Company demand list that requests status "2", the awaiting-review tab.
 */
package com.sytavel.pageservice.crowdsourcing.fragment.publish.compy;

public class CheckPreFragment extends AllFragment {
    @Override
    protected String getDemandStatus() {
        return "2";
    }
}
