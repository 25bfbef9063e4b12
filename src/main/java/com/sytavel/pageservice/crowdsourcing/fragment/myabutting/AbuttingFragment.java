/*
 * Shows the user's applications with apply status "1".
 */
package com.sytavel.pageservice.crowdsourcing.fragment.myabutting;

/**
 * 已对接
 */
public class AbuttingFragment extends AllFragment {

    @Override
    protected String getApplyStatus() {
        return "1";
    }
}
