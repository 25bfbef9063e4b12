/*
 * Reuses AllFragment's job list, filtered to check state "1".
 */
package com.sytavel.pageservice.humanresources.company.fragment.jobmgt;

/**
 * 已通过
 */
public class PassedFragment extends AllFragment {
    @Override
    protected String getCheckStatus() {
        return "1";
    }
}
