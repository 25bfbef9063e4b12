/*
 * Narrows the advertisement list to status code "0" by overriding getStatus.
 */
package com.sytavel.pagemine.fragment.adv;

/**
 * 待审核广告
 */

public class CheckPendingFragment extends AllFragment {
    @Override
    protected String getStatus() {
        return "0";
    }
}
