/*
 * The same advertisement list as AllFragment, with status fixed to "0".
 */
package com.sytavel.mine.fragment.adv;

public class CheckPendingFragment extends AllFragment {
    @Override
    protected String getStatus() {
        return "0";
    }
}
