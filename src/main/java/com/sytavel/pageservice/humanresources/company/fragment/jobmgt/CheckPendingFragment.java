/*
 * Reuses AllFragment's job list, filtered to check state "0".
 */
package com.sytavel.pageservice.humanresources.company.fragment.jobmgt;

/**
 * 待审核
 */
public class CheckPendingFragment extends AllFragment {
    @Override
    protected String getCheckStatus() {
        return "0";
    }
}
