/*
 * Narrows the advertisement list to status code "2" by overriding getStatus.
 */
package com.sytavel.pagemine.fragment.adv;

/**
 * 不合格广告
 */

public class CheckUnqualifiedFragment extends AllFragment {
    @Override
    protected String getStatus() {
        return "2";
    }
}
