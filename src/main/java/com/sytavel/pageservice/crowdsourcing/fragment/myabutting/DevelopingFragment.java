/*
 * Shows the user's applications with apply status "2".
 */
package com.sytavel.pageservice.crowdsourcing.fragment.myabutting;

/**
 * 对接中
 */
public class DevelopingFragment extends AllFragment {

    @Override
    protected String getApplyStatus() {
        return "2";
    }
}
