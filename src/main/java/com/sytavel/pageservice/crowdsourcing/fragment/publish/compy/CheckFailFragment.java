/*
 * Company demand list that requests status "7", the review-failed tab.
 */
package com.sytavel.pageservice.crowdsourcing.fragment.publish.compy;

public class CheckFailFragment extends AllFragment {
    @Override
    protected String getDemandStatus() {
        return "7";
    }
}
