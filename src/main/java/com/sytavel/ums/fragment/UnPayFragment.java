/*
 * Reuses PayedFragment unchanged except for getStatus, which returns "0".
 */
package com.sytavel.ums.fragment;

/**
 * 未缴费
 */
public class UnPayFragment extends PayedFragment {

    @Override
    protected String getStatus() {
        return "0";
    }
}
