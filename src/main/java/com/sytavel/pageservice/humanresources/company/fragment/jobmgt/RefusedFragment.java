/*
 * Reuses AllFragment's job list, filtered to check state "2".
 */
package com.sytavel.pageservice.humanresources.company.fragment.jobmgt;

/**
 * 已驳回
 */
public class RefusedFragment extends AllFragment {
    @Override
    protected String getCheckStatus() {
        return "2";
    }
}
