/*
 * Job management tab limited to approved postings, check state "1".
 */
package com.sytavel.humanresources.company.fragment.jobmgt;

public class PassedFragment extends AllFragment {

    @Override
    protected String getCheckStatus() {
        return "1";
    }
}
