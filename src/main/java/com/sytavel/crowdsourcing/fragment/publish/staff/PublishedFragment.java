/*
 * Same demand list as AllFragment, but filtered on status "3".
 */
package com.sytavel.crowdsourcing.fragment.publish.staff;

public class PublishedFragment extends AllFragment {


    @Override
    protected String getDemandStatus() {
        return "3";
    }
}
