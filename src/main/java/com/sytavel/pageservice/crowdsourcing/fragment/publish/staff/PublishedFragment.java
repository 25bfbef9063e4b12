/*
 * Employee demand list that requests only demand status "3".
 */
package com.sytavel.pageservice.crowdsourcing.fragment.publish.staff;

public class PublishedFragment extends AllFragment {

    @Override
    protected String getDemandStatus() {
        return "3";
    }
}
