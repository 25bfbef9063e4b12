/*
 * Company demand list that requests status "1", the awaiting-submission tab.
 */
package com.sytavel.pageservice.crowdsourcing.fragment.publish.compy;

public class SubmitPreFragment extends AllFragment {
    @Override
    protected String getDemandStatus() {
        return "1";
    }
}
