/*
 * Shows the user's applications with apply status "3".
 */
package com.sytavel.pageservice.crowdsourcing.fragment.myabutting;

/**
 * 已完成
 */
public class FinishedFragment extends AllFragment {

    @Override
    protected String getApplyStatus() {
        return "3";
    }
}
