/*
 * Shows the user's applications with apply status "4".
 */
package com.sytavel.pageservice.crowdsourcing.fragment.myabutting;

/**
 * 已拒绝
 */
public class RefusedFragment extends AllFragment {

    @Override
    protected String getApplyStatus() {
        return "4";
    }
}
