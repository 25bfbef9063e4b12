/*
 * Job management tab limited to postings awaiting review, check state "0".
 */
package com.sytavel.humanresources.company.fragment.jobmgt;

public class CheckPendingFragment extends AllFragment {

    @Override
    protected String getCheckStatus() {
        return "0";
    }
}
