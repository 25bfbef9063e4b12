/*
 * Employee demand list that requests only demand status "6".
 */
package com.sytavel.pageservice.crowdsourcing.fragment.publish.staff;

public class FinishedFragment extends  AllFragment {

    @Override
    protected String getDemandStatus() {
        return "6";
    }
}
