/*
 * Narrows the advertisement list to status code "3" by overriding getStatus.
 */
package com.sytavel.pagemine.fragment.adv;

/**
 * 已撤销广告
 */

public class RevokedFragment extends AllFragment {
    @Override
    protected String getStatus() {
        return "3";
    }
}
