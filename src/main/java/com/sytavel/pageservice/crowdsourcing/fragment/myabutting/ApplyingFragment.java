/*
 * Shows the user's applications with apply status "0".
 */
package com.sytavel.pageservice.crowdsourcing.fragment.myabutting;

/**
 * 申请中
 */
public class ApplyingFragment extends AllFragment {

    @Override
    protected String getApplyStatus() {
        return "0";
    }
}
