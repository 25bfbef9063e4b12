/*
 * Narrows the advertisement list to status code "1" by overriding getStatus.
 */
package com.sytavel.pagemine.fragment.adv;

/**
 * 已通过广告
 */

public class CheckedFragment extends AllFragment {
    @Override
    protected String getStatus() {
        return "1";
    }
}
