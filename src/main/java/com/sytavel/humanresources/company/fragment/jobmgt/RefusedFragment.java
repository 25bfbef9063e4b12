/*
 * Job management tab limited to rejected postings, check state "2".
 */
package com.sytavel.humanresources.company.fragment.jobmgt;

public class RefusedFragment extends AllFragment {

    @Override
    protected String getCheckStatus() {
        return "2";
    }
}
