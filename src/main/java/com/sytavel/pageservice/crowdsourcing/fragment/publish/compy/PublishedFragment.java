/*
 * Company demand list that requests status "3", the published tab.
 */
package com.sytavel.pageservice.crowdsourcing.fragment.publish.compy;

public class PublishedFragment extends AllFragment {
    @Override
    protected String getDemandStatus() {
        return "3";
    }
}
